/*
 * Checks that SquareImageView, given exact specs of 300 wide and 120 high, measures 300 by 300:
 * its height follows its width and the height spec is ignored.
 */
package com.nortevo.cricae.ptvsports;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;

import com.nortevo.cricae.ptvsports.controls.SquareImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SquareImageViewTest {

    @Test
    public void measuresItsHeightAsItsWidth() {
        SquareImageView view = new SquareImageView(RuntimeEnvironment.getApplication());
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY));
        assertEquals(300, view.getMeasuredWidth());
        assertEquals(300, view.getMeasuredHeight());
    }
}
