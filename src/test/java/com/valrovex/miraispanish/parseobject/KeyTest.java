/*
 * Fetches the minimum app version and the public key list from the backend at once and waits until
 * both answers arrive or either one fails. It then checks that no error came back, the version's
 * number and that exactly one public key exists.
 */
package com.valrovex.miraispanish.parseobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.parse.ParseException;
import com.valrovex.miraispanish.testing.Wait;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyTest {

    @Test
    public void minVersionAndPublicKeyComeFromTheBackend() {
        AtomicReference<Key> minVersion = new AtomicReference<>();
        AtomicReference<List<Key>> publicKeys = new AtomicReference<>();
        AtomicReference<ParseException> error = new AtomicReference<>();
        Key.getMinVersionAsync((key, e) -> {
            // compareAndSet keeps only the first error, and the null passed by a successful
            // callback changes nothing.
            error.compareAndSet(null, e);
            minVersion.set(key);
        });
        Key.getPublicKeyAsync((keys, e) -> {
            error.compareAndSet(null, e);
            publicKeys.set(keys);
        });
        // && binds tighter than ||, so the wait ends once both results are set, or as soon as an
        // error is.
        Wait.until(() -> minVersion.get() != null && publicKeys.get() != null || error.get() != null);

        assertNull(error.get());
        assertEquals(21024, minVersion.get().getNumberValue());
        assertEquals(1, publicKeys.get().size());
    }
}
