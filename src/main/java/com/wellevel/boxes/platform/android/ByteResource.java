/*
 * Wraps a byte array as a Resource, returning the same array reference it was given.
 */
package com.wellevel.boxes.platform.android;

import com.wellevel.ui.client.api.platform.Resource;

public class ByteResource extends Resource {
	private byte[] data;
	
	public ByteResource (final byte[] data) {
		this.data = data;
	}
	
	@Override
	public byte[] getData() {
		return this.data;
	}
}
