package com.accenture.montana;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.intralot.montana.app.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {

    @Test
    public void appResourcesLoad() {
        Context context = RuntimeEnvironment.getApplication();

        assertEquals("Lottery", context.getString(R.string.app_name));
        assertEquals("com.intralot.montana.app.android", context.getPackageName());
    }
}
