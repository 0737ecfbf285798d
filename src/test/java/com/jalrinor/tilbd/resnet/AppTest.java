/*
 * Runs under Robolectric to check that the app's manifest settings and its generated resource ids
 * match the resources the running app actually loads. The first test reads package, label, icon
 * and theme; the second walks every nested class of R and loads each id by its type.
 */
package com.jalrinor.tilbd.resnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  @Test
  public void appStartsFromItsManifest() {
    Application app = RuntimeEnvironment.getApplication();
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("com.jalrinor.tilbd.resnet", app.getPackageName());
    assertEquals("resnet", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdInRMeansTheResourceItNames() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Resources res = app.getResources();
    int checked = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // R fields are static ints, so getInt(null) reads them without an instance.
        int id = field.getInt(null);
        String name = field.getName();
        assertEquals(name, type.getSimpleName(), res.getResourceTypeName(id));
        switch (type.getSimpleName()) {
          // Only drawables and mipmaps are checked for non-null; the other types just have to load
          // without throwing.
          case "color": res.getColor(id, null); break;
          case "drawable": case "mipmap": assertNotNull(name, res.getDrawable(id, null)); break;
          case "integer": res.getInteger(id); break;
          case "raw": try (InputStream in = res.openRawResource(id)) {} break;
          case "string": res.getString(id); break;
          // Style entry names use dots where the field uses underscores, so a field Theme_X maps
          // to entry Theme.X before the entry-name check.
          case "style": app.getTheme().applyStyle(id, true); name = name.replace('_', '.'); break;
          // Any other R type fails the test, so a new resource type needs a case here.
          default: throw new AssertionError("unexpected type " + type);
        }
        assertEquals(name, res.getResourceEntryName(id));
        checked++;
      }
    }
    // Pins the total, so adding or removing any resource means updating this count.
    assertEquals(86, checked);
    assertThrows(Resources.NotFoundException.class, () -> res.getResourceName(R.color.colorPrimary - 1));
  }
}
