package com.jalretor.de.honduras.gratis.en.vivo;

import static org.junit.Assert.*;

import com.jalretor.de.honduras.gratis.en.vivo.activities.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void launches() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(a.findViewById(R.id.bt_search));
    }
}
