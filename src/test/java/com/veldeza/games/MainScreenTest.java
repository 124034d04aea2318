package com.veldeza.games;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.veldeza.smd.dragon___the_bruce_lee_story.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void mainScreenShowsCommandsWithTheDrawerHidden() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.drawer_view).getVisibility());
    }
}
