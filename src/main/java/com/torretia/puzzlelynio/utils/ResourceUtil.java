/*
 * Looks up drawable resource ids by field name, using reflection over the R$drawable classes of up
 * to three packages in a fixed order. The first class with a matching public static field wins; 0
 * is returned if none has it.
 */
package com.torretia.puzzlelynio.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ResourceUtil {

  private static final Class<Class>[] CLAZZ;
  private static boolean pro;
  private static final String[] PACKAGE = {"com.torretia.ourworld.lib", "com.torretia.ourworld.free", "com.torretia.ourworld"};

  static {
    List<Class> candidates = new ArrayList<Class>();
    for (String s : PACKAGE) {
      try {
        candidates.add(Class.forName(String.format("%s.R$drawable", s)));
      } catch (ClassNotFoundException ignored) {
      }
    }
    CLAZZ = candidates.toArray(new Class[candidates.size()]);
    // The flag is true when the second class found belongs to the last listed package.
    pro = CLAZZ[1].getName().equals(String.format("%s.R$drawable", PACKAGE[2]));
  }

  public static int findResourceId(String fieldname) {
    for (Class<?> c : CLAZZ) {
      try {
        Field field = c.getField(fieldname);

        return field.getInt(null);
      } catch (IllegalAccessException ignored) {
      } catch (NoSuchFieldException ignored) {
      }
    }
    return 0;
  }

  public static boolean isPro() {
    return pro;
  }
}
