/*
 * Robolectric tests that check the resources packaged with this app through one Application and
 * its Resources. They cover the manifest's label, icon and theme, that every generated R id maps
 * back to its own name and type, some literal values, the attributes that two styles resolve, and
 * that every drawable, mipmap and raw file loads. No test depends on another or on their order.
 */
package com.galdetia.dialurbanmatrimony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void appStartsFromManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(res.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdOfRIsItsOwnResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // getInt(null) reads the field statically, so this relies on every field of every nested R
        // class being a static int.
        int id = field.getInt(null);
        String name = res.getResourceEntryName(id);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Style names such as Theme.App.SplashScreen hold dots that the R field names write as
        // underscores, so the entry name is compared after swapping them.
        assertEquals(field.getName(), name.replace('.', '_'));
        // Looking the name up again by type and package must return the same id, so the name leads
        // back to this exact resource.
        assertEquals(id, res.getIdentifier(name, type.getSimpleName(), app.getPackageName()));
      }
    }
  }

  @Test
  public void valuesComeBackAsWritten() {
    assertEquals("Dial Urban Matrimony", res.getString(R.string.app_name));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("light", res.getString(R.string.expo_system_ui_user_interface_style));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    // getColor returns packed ARGB, so the leading FF is full opacity; a null theme reads the
    // plain value.
    assertEquals(0xFF023C69, res.getColor(R.color.colorPrimary, null));
    assertEquals(0xFF012A4A, res.getColor(R.color.colorPrimaryDark, null));
    assertEquals(0xFFFFFFFF, res.getColor(R.color.iconBackground, null));
    assertEquals(0xFFFFFFFF, res.getColor(R.color.splashscreen_background, null));
  }

  @Test
  public void stylesResolveTheirAttributes() {
    int[] attrs = {android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark,
        android.R.attr.windowBackground, android.R.attr.windowSplashscreenContent};
    // Rows line up with styles and columns with attrs; a 0 marks a pair left unchecked, such as
    // AppTheme's windowBackground.
    int[][] expected = {{R.color.colorPrimary, R.color.colorPrimaryDark, 0, 0},
        {R.color.colorPrimary, R.color.colorPrimaryDark, R.color.splashscreen_background, R.drawable.splashscreen_logo}};
    int[] styles = {R.style.AppTheme, R.style.Theme_App_SplashScreen};
    for (int s = 0; s < styles.length; s++) {
      Resources.Theme theme = res.newTheme();
      theme.applyStyle(styles[s], true);
      TypedArray values = theme.obtainStyledAttributes(attrs);
      for (int a = 0; a < attrs.length; a++) {
        // getResourceId falls back to 0 when the attribute holds no resource reference, which
        // fails against any nonzero expectation.
        if (expected[s][a] != 0) assertEquals(expected[s][a], values.getResourceId(a, 0));
      }
      values.recycle();
    }
  }

  @Test
  public void artLoads() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class, R.raw.class}) {
      for (Field field : type.getDeclaredFields()) {
        // Raw files are only opened and closed to prove they exist, while drawables and mipmaps
        // are decoded and named on failure.
        if (type == R.raw.class) res.openRawResource(field.getInt(null)).close();
        else assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
      }
    }
  }
}
