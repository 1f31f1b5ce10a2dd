package com.accenture.montana;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.intralot.montana.app.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// App does not compile yet (it needs the start issue's classes): a plain Application until then.
@Config(application = Application.class)
public class AppResourcesTest {

    @Test
    public void appResourcesLoad() {
        Context context = RuntimeEnvironment.getApplication();

        assertEquals("Lottery", context.getString(R.string.app_name));
        assertEquals("com.intralot.montana.app.android", context.getPackageName());
    }
}
