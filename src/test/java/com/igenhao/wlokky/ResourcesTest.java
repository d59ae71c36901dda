/*
 * Checks that the app's resources still match what its code relies on. It covers ids held as plain
 * numbers, a format string's arguments, styleable indexes read by position, and art, animations
 * and assets that must load. It runs against the application Robolectric builds from the manifest
 * and reads through its Resources, TypedArray and AssetManager.
 */
package com.igenhao.wlokky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void idsTheCodeHoldsAsNumbersNameTheirResources() {
        Resources res = context.getResources();
        // UserInfoActivity's @OnClick numbers, PersonalAdFragment's tiles, AppointAlarmReceiver's sound
        assertEquals("rlayout_portrait", res.getResourceEntryName(2131298175));
        assertEquals("rlayout_account", res.getResourceEntryName(2131298029));
        assertEquals(R.id.layout_ad1, 2131297462);
        assertEquals("beep", res.getResourceEntryName(2131492866));
        assertEquals("raw", res.getResourceTypeName(2131492866));
    }

    @Test
    public void stringsTakeTheArgumentsTheCodePasses() {
        // AutoMatchRemoteActivity: brand, machine type, index, count
        String title = context.getString(R.string.exact_match_title, "Sony", "TV", 2, 9);
        assertTrue(title, title.contains("Sony") && title.contains("TV") && title.contains("2") && title.contains("9"));
    }

    @Test
    public void styleablesKeepTheIndexesTheViewsRead() {
        // One attribute set feeds all three styleables, and each reads only the attributes it
        // declares. Indexes 2, 5, 10 and 0 are the positions the views read, so reordering a
        // styleable breaks them. The values set differ from the defaults 0 and 350, so a missing
        // attribute cannot pass by accident.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.mrl_rippleColor, "#FF0000")
                .addAttribute(R.attr.mrl_rippleDuration, "500")
                .addAttribute(R.attr.ggc_text, "Scratch")
                .addAttribute(R.attr.weekday_mode, "1")
                .build();
        TypedArray ripple = context.obtainStyledAttributes(attrs, R.styleable.MaterialRippleLayout);
        assertEquals(0xFFFF0000, ripple.getColor(2, 0));
        assertEquals(500, ripple.getInt(5, 350));
        ripple.recycle();
        TypedArray card = context.obtainStyledAttributes(attrs, R.styleable.GuaGuaCard);
        assertEquals("Scratch", card.getString(10));
        card.recycle();
        TypedArray weekday = context.obtainStyledAttributes(attrs, R.styleable.weekday);
        assertEquals(1, weekday.getInt(0, 0));
        weekday.recycle();
    }

    @Test
    public void artAnimsAndAssetsLoad() throws Exception {
        assertNotNull(BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_quick_power));
        assertNotNull(context.getDrawable(R.drawable.selector_toggle_blue));
        assertNotNull(AnimationUtils.loadAnimation(context, R.anim.push_left_in));
        // try-with-resources closes the asset stream even when decoding throws.
        try (InputStream in = context.getAssets().open("pics/skins/white/base_round.png")) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }
}
