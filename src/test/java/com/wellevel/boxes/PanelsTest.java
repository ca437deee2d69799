/*
 * Lays out panels and container boxes with a few labels and checks positions, sizes, scrolling,
 * the rebuild after a rotation, slider drags, the separator and going back between screens. Most
 * tests fill a panel through fill(), show it and compare edges of the children's views. place()
 * reduces a two-box layout to the signs of the second box's offset from the first, so each
 * arrangement maps to a short string such as "0,1".
 */
package com.wellevel.boxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.wellevel.framework.ui.box.layout.BorderLayout;
import com.wellevel.framework.ui.box.support.types.Orientation;
import com.wellevel.ui.client.api.box.Box;
import com.wellevel.ui.client.api.box.Label;
import com.wellevel.ui.client.api.box.ListBox;
import com.wellevel.ui.client.api.box.ScrollArea;
import com.wellevel.ui.client.api.box.Slider;
import com.wellevel.ui.client.api.box.Table;
import com.wellevel.ui.client.api.panel.GroupPanel;
import com.wellevel.ui.client.api.panel.LinearPanel;
import com.wellevel.ui.client.api.panel.Panel;
import com.wellevel.ui.client.api.platform.Dialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Panels and container boxes put their boxes where the design says. */
public class PanelsTest extends AppTestBase {

    /**
     * Every label carries the same short text, so boxes differ only by where they are placed and
     * how big they are.
     */
    private Box label() {
        Label label = platform.createLabel();
        label.setText("box");
        return label;
    }

    /** Shows two boxes in the panel; the signs of the second's offset from the first, "x,y". */
    private String place(Panel panel) {
        Box a = label(), b = label();
        show(fill(panel, a, b));
        // For example, b to the right of a at the same top gives "1,0", b below a gives "0,1", and
        // both at one spot give "0,0".
        return Integer.signum(view(b).getLeft() - view(a).getLeft()) + "," + Integer.signum(view(b).getTop() - view(a).getTop());
    }

    /**
     * Adds the boxes in the given order and returns the same panel, typed as passed in, so the
     * result can be handed straight on.
     */
    private <T extends Panel> T fill(T panel, Box... boxes) {
        for (Box box : boxes) {
            panel.addBox(box);
        }
        return panel;
    }

    @Test
    public void boxLayoutStacksTopBoxesInOrderAboveTheCenter() {
        LinearPanel layout = platform.createBoxLayout(Orientation.VERTICAL);
        Box a = label(), b = label(), c = label();
        // a goes to TOP, c to CENTER and b in with no position; the asserts expect b right under
        // a, so a box added without a position joins the top boxes after those added before it.
        layout.addBox(a, BorderLayout.Position.TOP);
        layout.addBox(c, BorderLayout.Position.CENTER);
        layout.addBox(b);
        show(layout);
        assertEquals(view(a).getBottom(), view(b).getTop());
        assertEquals(view(b).getBottom(), view(c).getTop());
        // The center box reaches the layout's bottom edge, so it takes all the height left over.
        assertEquals(view(layout).getHeight(), view(c).getBottom());
    }

    @Test
    public void columnAndFillPanelsShareTheWidth() {
        Box a = label(), c = label();
        Panel columns = show(fill(platform.createColumnPanel(3), a, label(), c));
        int third = view(columns).getWidth() / 3;
        // The 1 px delta allows for a width that does not divide evenly by 3.
        assertEquals(third, view(a).getWidth(), 1);
        assertEquals(third, view(c).getWidth(), 1);
        Panel half = show(fill(platform.createFillPanel(50), label()));
        // The fill panel made with 50 is expected to take half the content width.
        assertEquals(platform.getContentWidth() / 2, view(half).getWidth());
    }

    @Test
    public void gridPanelInADialogIsRebuiltForTheNewWidthAfterARotation() {
        Box[] cells = {label(), label(), label(), label(), label()};
        Panel grid = fill(platform.createGridPanel(2), cells);
        Dialog dialog = platform.createDialog(false, "Cancel", false, false);
        dialog.setContent(grid);
        dialog.show();
        // Five cells in two columns make three rows, and the grid's view holds one child per row.
        assertEquals(3, ((ViewGroup) view(grid)).getChildCount());
        // Each cell's layout params are set to half the content width.
        assertEquals(platform.getContentWidth() / 2, view(cells[4]).getLayoutParams().width);
        int portrait = platform.getContentWidth();
        // Switching the qualifiers to landscape and passing the new configuration to the
        // controller simulates a rotation.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(activity.getResources().getConfiguration());
        idle();
        // The width must really change, or the check that follows would prove nothing.
        assertTrue(platform.getContentWidth() != portrait);
        assertEquals(platform.getContentWidth() / 2, view(cells[4]).getLayoutParams().width);
    }

    @Test
    public void stackBoxPanelRendererAndTablePlaceTheirBoxes() {
        // A stack panel puts both boxes at one spot, a box panel and a vertical renderer put b
        // below a, and a horizontal renderer puts b to the right.
        assertEquals("0,0", place(platform.createStackPanel()));
        assertEquals("0,1", place(platform.createBoxPanel()));
        assertEquals("0,1", place(platform.createRenderer(Orientation.VERTICAL)));
        assertEquals("1,0", place(platform.createRenderer(Orientation.HORIZONTAL)));
        Table table = platform.createTable();
        Box a = label(), b = label();
        table.addRow(a, b);
        show(table);
        // A table row puts its boxes side by side at the same top.
        assertTrue(view(b).getTop() == view(a).getTop() && view(b).getLeft() > view(a).getLeft());
    }

    @Test
    public void listBoxScrollsInItsOrientationAndScrollAreaWrapsOrFillsTheWidth() {
        for (Orientation orientation : Orientation.values()) {
            ListBox list = platform.createList(orientation);
            // Sixty labels are enough to overflow the screen, so the list has room to scroll.
            for (int i = 0; i < 60; i++) {
                list.addBox(label());
            }
            show(list);
            boolean horizontal = orientation == Orientation.HORIZONTAL;
            // canScroll...(1) asks about scrolling forward, which only the list's own orientation
            // may allow.
            assertEquals(horizontal, view(list).canScrollHorizontally(1));
            assertEquals(!horizontal, view(list).canScrollVertically(1));
        }
        Box wrapped = label(), filled = label();
        show(fill(platform.createScrollArea(ScrollArea.SizeConstraint.WRAP), wrapped));
        // WRAP keeps the label's wrapper narrower than half the content width, while FILL below
        // makes it as wide as the area.
        assertTrue(((View) view(wrapped).getParent()).getWidth() < platform.getContentWidth() / 2);
        ScrollArea area = show(fill(platform.createScrollArea(ScrollArea.SizeConstraint.FILL), filled));
        assertEquals(view(area).getWidth(), ((View) view(filled).getParent()).getWidth());
    }

    @Test
    public void sliderKeepsItsValueAndADragChangesIt() {
        Slider slider = show(platform.createSlider());
        slider.setValue(30);
        assertEquals(30, (int) slider.getValue());
        View bar = view(slider);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // action == 0 is ACTION_DOWN: the press lands at half the bar's width and the move and
            // lift at 90%, so from 30 the value must end above 60.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.getWidth() * (action == 0 ? 0.5f : 0.9f), 5, 0));
        }
        assertTrue(slider.getValue() > 60);
    }

    @Test
    public void separatorIsAThinGrayLine() {
        View line = view(show(platform.createSeparator()));
        assertEquals(Color.GRAY, ((ColorDrawable) line.getBackground()).getColor());
        // The line must be visible but at most 3 px tall.
        assertTrue(line.getHeight() > 0 && line.getHeight() <= 3);
    }

    @Test
    public void panelGroupShowsTheNewestAndGoesBackToThePrevious() {
        // The data store is cast to GroupPanel; the test expects each shown box to become a screen
        // in it, with the newest one visible.
        GroupPanel screens = (GroupPanel) platform.getDataStore();
        Box first = show(label());
        Box second = show(label());
        assertFalse(view(first).isShown());
        assertTrue(view(second).isShown());
        // goBack returns true when it uncovers an earlier screen and false when only one screen is
        // left.
        assertTrue(screens.goBack());
        assertTrue(view(first).isShown());
        assertFalse(view(second).isShown());
        assertFalse(screens.goBack());
    }
}
