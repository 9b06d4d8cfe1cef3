package androidx.fragment.app;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Decompiled name of FragmentStatePagerAdapter, with its members under their short names:
 * n = getItem, c = getCount, e = getPageTitle, d = getItemPosition, g = instantiateItem,
 * h = isViewFromObject, a = destroyItem, k = saveState.
 */
public abstract class i0_2 extends FragmentStatePagerAdapter {

    public i0_2(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public abstract Fragment n(int position);

    public abstract int c();

    public CharSequence e(int position) {
        return super.getPageTitle(position);
    }

    public int d(Object object) {
        return super.getItemPosition(object);
    }

    public Object g(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public boolean h(View view, Object object) {
        return super.isViewFromObject(view, object);
    }

    public void a(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public Parcelable k() {
        return super.saveState();
    }

    @Override
    public final Fragment getItem(int position) {
        return n(position);
    }

    @Override
    public final int getCount() {
        return c();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return e(position);
    }

    @Override
    public final int getItemPosition(Object object) {
        return d(object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return g(container, position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return h(view, object);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public final Parcelable saveState() {
        return k();
    }
}
