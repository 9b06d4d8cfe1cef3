/*
 * Holds static colour helpers (L* lightness to an ARGB int or a Y value, and linearizing one 0–255
 * channel), a ValueSupplier whose get reads the service locator's current value, and builders that
 * turn a list of TestAppModel answers into pause and submit records. Both builders classify a
 * question the same way. When the third entry of getTestInfo is non-empty, the selected option
 * index is used; otherwise the typed edit answer is used. equalsChecked passes null arguments to
 * reportNullArgument, which always throws.
 */
package app.testresult;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

import com.google.android.material.color.utilities.ColorUtils;

import in.quaralix.prep.data.dto.test.PauseTestInfo;
import in.quaralix.prep.data.dto.test.SectionKeyValue;
import in.quaralix.prep.data.dto.test.SubmitTestInfo;
import in.quaralix.prep.data.dto.test.TestAppModel;
import in.quaralix.prep.data.dto.test.TestDialogInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import app.analytics4.ValueKey;
import app.analytics4.ValueKeys;
import app.analytics4.ValueSupplier;
import locator.ServiceLocator;

public class TestDataProcessor implements ValueSupplier {
    /**
     * Filled lazily by getInstance; SUPPLIER below is a separate instance built when the class
     * loads, so the two are different objects.
     */
    public static TestDataProcessor INSTANCE = null;
    public static final float[][] SRGB_TO_XYZ_MATRIX = {{0.41233894F, 0.35762063F, 0.18051042F}, {0.2126F, 0.7152F, 0.0722F},
            {0.01932141F, 0.11916382F, 0.9503448F}};
    public static final float[][] CAT02_MATRIX = {{0.401288F, 0.650173F, -0.051461F}, {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}};
    public static final float[][] CAT02_INVERSE_MATRIX = {{1.8620678F, -1.0112547F, 0.14918678F}, {0.38752654F, 0.62144744F, -0.00897398F},
            {-0.0158415F, -0.03412294F, 1.0499644F}};
    public static final float[] WHITE_POINT_D65 = {95.047f, 100.0f, 108.883f};
    public static final ValueSupplier SUPPLIER = new TestDataProcessor();

    /**
     * Synchronized so that concurrent first calls still create only one INSTANCE.
     */
    public static synchronized TestDataProcessor getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TestDataProcessor();
        }
        return INSTANCE;
    }

    /**
     * Clamps the ends: below 1 gives opaque black (0xFF000000) and above 99 gives opaque white
     * (-1, all bits set). Otherwise it rebuilds Y from L* through the cube or the linear branch,
     * scales each axis by the D65 white point and lets ColorUtils turn XYZ into ARGB.
     */
    public static int lstarToArgb(float lstar) {
        if (lstar < 1.0f) {
            return -16777216;
        }
        if (lstar > 99.0f) {
            return -1;
        }
        // For L* 50, y = 66 / 116 ≈ 0.569 and its cube ≈ 0.184, so Y ≈ 18.4 after scaling by the
        // white point's 100.
        float y = (lstar + 16.0f) / 116.0f;
        float yPowThree = lstar > 8.0f ? y * y * y : lstar / 903.2963f;
        float xPowThree = y * y * y;
        float x = xPowThree > 0.008856452f ? xPowThree : ((y * 116.0f) - 16.0f) / 903.2963f;
        float zPowThree = xPowThree;
        float z = zPowThree > 0.008856452f ? zPowThree : ((y * 116.0f) - 16.0f) / 903.2963f;
        float[] fArr = WHITE_POINT_D65;
        return ColorUtils.argbFromXyz(x * fArr[0], yPowThree * fArr[1], z * fArr[2]);
    }

    /**
     * Takes one 0–255 channel, not a packed colour, undoes the sRGB transfer curve and returns
     * 0–100. For 255 the result is 100; for 10 the value 0.0392 falls in the linear segment and
     * gives about 0.30.
     */
    public static float argbToLinearPercent(int rgb) {
        float normalized = rgb / 255.0f;
        if (normalized <= 0.04045f) {
            normalized /= 12.92f;
        } else {
            normalized = (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4000000953674316d);
        }
        return normalized * 100.0f;
    }

    /**
     * Same L* to Y curve as lstarToArgb, but in double precision and scaled to 0–100. L* 50 gives
     * about 18.4, and L* 8 takes the linear branch: 8 / 903.2963 × 100 ≈ 0.886.
     */
    public static float lstarToY(float lstar) {
        return (lstar > 8.0f ? (float) Math.pow((lstar + 16.0d) / 116.0d, 3.0d) : lstar / 903.2963f) * 100.0f;
    }

    @Override
    public Object get() {
        ValueKey<Long> longKey = ValueKeys.LONG_KEY;
        // Callers get an Integer built from an int cast of the current value.
        return Integer.valueOf((int) ServiceLocator.holder.current().getValue());
    }

    /**
     * Returns question id → PauseTestInfo in list order; a duplicate id replaces the earlier value
     * but keeps its first position. Questions with empty session data are left out, and a null
     * session list throws. The last argument is "11" for favourites and empty otherwise.
     */
    public LinkedHashMap buildPauseTestInfoMap(ArrayList<TestAppModel> cmp) {
        LinkedHashMap<String, PauseTestInfo> pauseTestInfoMap = new LinkedHashMap<>();
        for (int i = 0; i < cmp.size(); i++) {
            if (cmp.get(i).getAllSessionData().size() > 0) {
                String str = "11";
                // For an option question, selection index 0 is stored as "1", and -1 (nothing
                // chosen) as an empty string.
                if (((ArrayList) cmp.get(i).getTestInfo().get(2)).size() > 0) {
                    String questionId = cmp.get(i).getQuestionId();
                    String option = "";
                    if (cmp.get(i).getSelectionOption() != -1) {
                        option = Integer.toString(cmp.get(i).getSelectionOption() + 1);
                    }
                    pauseTestInfoMap.put(cmp.get(i).getQuestionId(), new PauseTestInfo(questionId, option, cmp.get(i).getAllSessionData(), cmp.get(i).isFavorite() ? str : ""));
                } else if (cmp.get(i).getEditAnswer() == null || cmp.get(i).getEditAnswer().length() <= 0) {
                    pauseTestInfoMap.put(cmp.get(i).getQuestionId(), new PauseTestInfo(cmp.get(i).getQuestionId(), "", cmp.get(i).getAllSessionData(), cmp.get(i).isFavorite() ? "11" : ""));
                } else {
                    // Typed-answer question with text: the answer is stored as given, and str is
                    // blanked unless the question is a favourite.
                    String questionId2 = cmp.get(i).getQuestionId();
                    String editAnswer = cmp.get(i).getEditAnswer();
                    if (!cmp.get(i).isFavorite()) {
                        str = "";
                    }
                    pauseTestInfoMap.put(questionId2, new PauseTestInfo(questionId2, editAnswer, cmp.get(i).getAllSessionData(), str));
                }
            }
        }
        return pauseTestInfoMap;
    }

    /**
     * Looks up integer keys 0 to size − 1 in order, so the map must hold consecutive keys from 0;
     * a missing key returns null and the getKey call throws. Returns 0 when no key matches, the
     * same result as a match at key 0.
     */
    public int findSectionIndex(TreeMap<Integer, SectionKeyValue> sections, String sectionKey) {
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i).getKey().equals(sectionKey)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Unlike the pause builder, this accepts a null list (all counts 0, empty map) and null
     * session data. Counting covers every question, even those left out of the map. With
     * selections 2, -1 and 0 and one favourite, the dialog gets answered 2, favourite 1,
     * unanswered 1. The result is a one-element list holding that TestDialogInfo.
     */
    public ArrayList buildSubmitTestInfo(ArrayList<TestAppModel> cmp) {
        String option;
        LinkedHashMap<String, SubmitTestInfo> submitTestInfo = new LinkedHashMap<>();
        int answeredCount = 0;
        int unansweredCount = 0;
        int favoriteCount = 0;
        if (cmp != null) {
            for (int i = 0; i < cmp.size(); i++) {
                if (cmp.get(i).getAllSessionData() != null && cmp.get(i).getAllSessionData().size() > 0) {
                    if (((ArrayList) cmp.get(i).getTestInfo().get(2)).size() > 0) {
                        String calculatedValue = "";
                        String questionId = cmp.get(i).getQuestionId();
                        if (cmp.get(i).getSelectionOption() != -1) {
                            calculatedValue = Integer.toString(cmp.get(i).getSelectionOption() + 1);
                        }
                        submitTestInfo.put(cmp.get(i).getQuestionId(), new SubmitTestInfo(questionId, calculatedValue, cmp.get(i).getAllSessionData()));
                    } else if (cmp.get(i).getEditAnswer() != null && !cmp.get(i).getEditAnswer().equals("")) {
                        String questionId2 = cmp.get(i).getQuestionId();
                        option = cmp.get(i).getEditAnswer();
                        submitTestInfo.put(questionId2, new SubmitTestInfo(questionId2, option, cmp.get(i).getAllSessionData()));
                    } else {
                        String questionId3 = cmp.get(i).getQuestionId();
                        option = "";
                        submitTestInfo.put(questionId3, new SubmitTestInfo(questionId3, option, cmp.get(i).getAllSessionData()));
                    }
                }
                if (cmp.get(i).isFavorite()) {
                    favoriteCount++;
                }
                // A typed answer does not change this count; such a question with selection -1
                // still counts as unanswered.
                if (cmp.get(i).getSelectionOption() == -1) {
                    unansweredCount++;
                } else {
                    answeredCount++;
                }
            }
        }
        ArrayList ans = new ArrayList<>();
        ans.add(new TestDialogInfo(answeredCount, favoriteCount, unansweredCount, submitTestInfo));
        return ans;
    }

    /**
     * A null argument goes to reportNullArgument, which always throws IllegalArgumentException, so
     * the throw null lines are never reached; otherwise the result is type1.equals(type2).
     */
    public boolean equalsChecked(TypeConstructor type1, TypeConstructor type2) {
        if (type1 == null) {
            reportNullArgument(3);
            throw null;
        } else if (type2 != null) {
            return type1.equals(type2);
        } else {
            reportNullArgument(4);
            throw null;
        }
    }

    /**
     * Picks a parameter name and a method name from the code i, then always throws with the
     * formatted message. Code 3 gives 'a' and code 4 gives 'b', both in
     * assertEqualTypeConstructors; these are the two codes equalsChecked passes.
     */
    public static void reportNullArgument(int i) {
        Object[] objArr = new Object[3];
        switch (i) {
            case 1:
            case 4:
                objArr[0] = "b";
                break;
            case 2:
            case 7:
                objArr[0] = "typeCheckingProcedure";
                break;
            case 5:
            case 10:
                objArr[0] = "subtype";
                break;
            case 6:
            case 11:
                objArr[0] = "supertype";
                break;
            case 8:
                objArr[0] = "type";
                break;
            case 9:
                objArr[0] = "typeProjection";
                break;
            default:
                objArr[0] = "a";
                break;
        }
        objArr[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
        switch (i) {
            case 3:
            case 4:
                objArr[2] = "assertEqualTypeConstructors";
                break;
            case 5:
            case 6:
            case 7:
                objArr[2] = "assertSubtype";
                break;
            case 8:
            case 9:
                objArr[2] = "capture";
                break;
            case 10:
            case 11:
                objArr[2] = "noCorrespondingSupertype";
                break;
            default:
                objArr[2] = "assertEqualTypes";
                break;
        }
        String format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", objArr);
        throw new IllegalArgumentException(format);
    }
}
