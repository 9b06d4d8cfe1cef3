package zzres;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InflateAllTest {
    @Test
    public void inflateAll() throws Exception {
        ContextThemeWrapper ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), in.quaralix.prep.R.style.AppTheme);
        LayoutInflater inf = LayoutInflater.from(ctx);
        int ok = 0, bad = 0;
        for (Field f : in.quaralix.prep.R.layout.class.getFields()) {
            String n = f.getName();
            if (!new java.io.File("src/main/res/layout/" + n + ".xml").exists()) continue;
            try {
                inf.inflate(f.getInt(null), new FrameLayout(ctx), false);
                ok++;
            } catch (Throwable t) {
                bad++;
                Throwable c = t; while (c.getCause() != null) c = c.getCause();
                System.out.println("FAIL " + n + ": " + c);
            }
        }
        System.out.println("INFLATED ok=" + ok + " bad=" + bad);
        java.io.File dir = new java.io.File("src/main/java/app/binding");
        int bok = 0, bbad = 0;
        for (String fn : dir.list()) {
            if (!fn.endsWith(".java")) continue;
            Class<?> c; try { c = Class.forName("app.binding." + fn.replace(".java", ""), false, getClass().getClassLoader()); } catch (ClassNotFoundException e) { continue; }
            java.lang.reflect.Method m;
            try { m = c.getMethod("inflate", LayoutInflater.class); } catch (NoSuchMethodException e) { continue; }
            try { m.invoke(null, inf); bok++; } catch (Throwable t) {
                bbad++; Throwable x = t; while (x.getCause() != null) x = x.getCause();
                System.out.println("BFAIL " + c.getSimpleName() + ": " + x);
            }
        }
        System.out.println("BOUND ok=" + bok + " bad=" + bbad);
    }
}
