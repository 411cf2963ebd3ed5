/*
 * Checks by reflection that each static int id in R's nested classes has top byte 0x7f, one type
 * byte per class not used by another class, and no repeats.
 */
package com.renrania.books100388;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class RTest {

    @Test
    public void idsArePackagedTypedAndUnique() throws Exception {
        Map<Integer, String> types = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> c : R.class.getDeclaredClasses()) {
            int type = -1;
            for (Field f : c.getDeclaredFields()) {
                // Only static int fields are read, since getInt(null) needs a static field.
                if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) {
                    continue;
                }
                int id = f.getInt(null);
                String name = c.getSimpleName() + "." + f.getName();
                assertEquals(name, 0x7f, id >>> 24);
                // Bits 16 to 23 give the type, so 0x7f020001 yields 0x02.
                int idType = (id >> 16) & 0xff;
                // The first id fixes the class's type, and put returns the earlier owner if
                // another class already took it.
                if (type == -1) {
                    type = idType;
                    String other = types.put(type, c.getSimpleName());
                    assertTrue(name + " shares its type with " + other, other == null);
                }
                assertEquals(name, type, idType);
                assertTrue(name + " stands twice", ids.add(id));
            }
        }
    }
}
