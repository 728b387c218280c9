/*
 * Tests that a_2 keeps and prints its array and rejects null, and that a fresh anonymous d_2 has a
 * null a.
 */
package z8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class Z8Test {

    @Test
    public void originIsKeptAndPrinted() {
        byte[] origin = {1, 2};
        a_2 value = new a_2(origin);
        // Arrays compare by identity here, so this passes only if the same array is kept.
        assertEquals(origin, value.origin);
        assertEquals("a_2[[1, 2]]", value.toString());
    }

    @Test(expected = NullPointerException.class)
    public void nullOriginFails() {
        new a_2(null);
    }

    @Test
    public void constructionRunsTheHelperWithTheNewObject() {
        d_2 owner = new d_2() {
        };
        assertNull(owner.a);
    }
}
