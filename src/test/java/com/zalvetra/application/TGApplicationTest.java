/*
 * Checks that Robolectric starts the app as TGApplication and that TGPreferences can store an
 * answer and read it back by key.
 */
package com.zalvetra.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalvetra.utils.TGPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TGApplicationTest {

    @Test
    public void startsAndSetsUpItsPreferences() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TGApplication);
        // The key is built by concatenation and read back with the literal "142", so lookups match
        // by string value.
        TGPreferences.putAnswer("1" + "42", "[]");
        assertEquals("[]", TGPreferences.getAnswer("142"));
    }
}
