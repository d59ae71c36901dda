/*
 * Turns blood-pressure, pulse, oxygen and body readings into level indexes, scores, age norms and
 * localized labels. getLevelIndex is the hub: it maps a systolic/diastolic pair to a level from 0
 * to 4. That index picks the label, description and color, and through calcPosition it picks the
 * band in pressureRanges. Age norms come from ten 5-year bands starting at age 16. All string
 * tables are read from the application context in static initializers, so that context must exist
 * before this class first loads.
 */
package com.ixtetro.bpg.measure;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.health.model.BpRecord;
import com.ixtetro.member.FamilyMember;

import java.util.Date;
import java.util.Random;

public class BpCalculator {

    /**
     * Per-level bounds indexed like getLevelIndex; calcPosition reads element 0 as the diastolic
     * bound and element 1 as the systolic bound.
     */
    public static final int[][] pressureRanges = {
            {80, 120}, {89, 139}, {99, 159}, {109, 179}, {120, 199},
    };

    /**
     * One color per level index 0–4, used by getColor.
     */
    public static final int[] colorIds = {
                    R.color.color_96cb74, R.color.color_d0d970,
                    R.color.color_f3c55f, R.color.color_ec8e57,
                    R.color.color_e05957,
    };

    /**
     * Descriptions per level index; this table and the ones below are resolved once at class load,
     * so later locale changes do not reach them.
     */
    private static String[] healthDescs = {
            IControlApplication.getAppContext().getString(R.string.bp_health_good_desc),
            IControlApplication.getAppContext().getString(R.string.bp_health_good_high_desc),
            IControlApplication.getAppContext().getString(R.string.bp_health_high_desc),
            IControlApplication.getAppContext().getString(R.string.bp_health_big_high_desc),
            IControlApplication.getAppContext().getString(R.string.bp_health_big_big_high_desc),
    };

    public static String[] hypertensionLevels = new String[]{
            IControlApplication.getAppContext().getString(R.string.public_normal),
            IControlApplication.getAppContext().getString(R.string.normal_high),
            IControlApplication.getAppContext().getString(R.string.mild_hypertension),
            IControlApplication.getAppContext().getString(R.string.moderate_hypertension),
            IControlApplication.getAppContext().getString(R.string.severe_hypertension),
    };

    public static String[] hypertensionLabels = new String[]{
            IControlApplication.getAppContext().getString(R.string.public_normal),
            IControlApplication.getAppContext().getString(R.string.normal_high),
            IControlApplication.getAppContext().getString(R.string.mild_hypertension),
            IControlApplication.getAppContext().getString(R.string.moderate_hypertension),
            IControlApplication.getAppContext().getString(R.string.severe_hypertension)
    };

    public static String[] pulseLevels = new String[]{
            IControlApplication.getAppContext().getString(R.string.public_low),
            IControlApplication.getAppContext().getString(R.string.public_normal),
            IControlApplication.getAppContext().getString(R.string.public_high)
    };

    public static String[] oxygenLevels = new String[]{
            IControlApplication.getAppContext().getString(R.string.public_low),
            IControlApplication.getAppContext().getString(R.string.public_normal),
    };

    public static String[] anomalyLabels = new String[]{
            IControlApplication.getAppContext().getString(R.string.public_anomaly),
            IControlApplication.getAppContext().getString(R.string.public_normal),
    };

    /**
     * Ten 5-year age bands starting at 16; getSystolicNorm uses systolicNorms for sex 0 and
     * diastolicNorms otherwise.
     */
    public static final int[] systolicNorms = {115, 115, 115, 117, 120, 124, 128, 134, 137, 148};
    public static final int[] diastolicNorms = {110, 110, 112, 114, 116, 122, 128, 134, 139, 145};
    /**
     * Heart-rate norms by the same bands, with A used for sex 0 and B otherwise.
     */
    public static final int[] heartRateNormsA = {73, 73, 75, 76, 80, 81, 82, 84, 84, 86};
    public static final int[] heartRateNormsB = {70, 71, 73, 74, 77, 78, 79, 80, 82, 83};

    /**
     * A value above 4 is an anomaly; exactly 4 counts as normal.
     */
    public static final String getAnomalyLabel(float amplitude) {
        return amplitude > 4 ? anomalyLabels[0] : anomalyLabels[1];
    }

    /**
     * Piecewise linear map from ratio to a systolic value, truncated to int. Below 0.77 gives 80;
     * 0.8 gives 90 + 0.002 × 89.3 = 90; 0.95 gives 100 + 13.3 = 113.
     */
    public static int estimateSystolic(float ratio) {
        if (ratio < 0.77) {
            return 80;
        } else if (ratio <= 0.798) {
            return 80 + (int) ((ratio - 0.77) * 357);
        } else if (ratio <= 0.91) {
            return 90 + (int) ((ratio - 0.798) * 89.3f);
        }
        return 100 + (int) ((ratio - 0.91) * 333.3f);
    }

    public static float calcHeartRateScore(FamilyMember familyMember, BpRecord record, int sex) {
        // Age in whole 365-day years since the birthday, with leap days ignored.
        int age = (int) ((new Date().getTime() - familyMember.getBirthday().getTime()) / (1000L * 60 * 60 * 24 * 365));
        // getAgeRange returns {60, 75} for every age.
        int[] range = BpCalculator.getAgeRange(age);

        float score;
        // Worked cases: 100 beats gives 75/100 × 0.875 × 0.5 + 0.5 ≈ 0.83; 50 beats gives 50/60 ×
        // 0.5 + 0.5 ≈ 0.92; 70 beats gives 60/70 × 0.5 + 0.5 ≈ 0.93; 0 beats gives 0.5.
        if (record.getBeats() > range[1]) {
            score = (float) range[1] / (record.getBeats()) * 0.875f * 0.5f + 0.5f;
        } else if (record.getBeats() < range[0]) {
            score = (float) (record.getBeats()) / range[0] * 0.5f + 0.5f;
        } else {
            score = (float) range[0] / record.getBeats() * 0.5f + 0.5f;
        }
        return score * 1;
    }

    /**
     * 由BMI推算数值，并加入少量随机偏移
     */
    public static float calcBmi(float weight, int height) {
        // Weight divided by the square of height in metres, with height given in centimetres; 70
        // and 175 give about 22.9. A height of 0 makes the BMI infinite.
        double bmi = weight / Math.pow(height / 100.0, 2);
        float fatRatio = 0;

        Random random = new Random();
        // Each branch adds a random 0.0–0.4 in steps of 0.1; for example, a BMI of 29.4 gives 0.14
        // plus a value from 4.5 to 4.9.
        if (bmi > 28.0) {
            fatRatio = (float) (bmi - 28.0) * 0.1f + (45 + random.nextInt(5)) / 10f;
        } else if (bmi > 23.9) {
            fatRatio = (float) (bmi - 23.9) * 0.1f + (40 + random.nextInt(5)) / 10f;
        } else {
            fatRatio = (35 + random.nextInt(5)) / 10f;
        }
        return fatRatio;
    }

    /**
     * Crossing a threshold in either value raises the level, and the higher level wins; for
     * example, 135/96 fails diastolic < 95 and gives level 2.
     */
    public static int getLevelIndex(int systolic, int diastolic) {
        int level = 0;
        if (systolic < 180 && diastolic < 110) {
            if (systolic < 160 && diastolic < 100) {
                if (systolic < 150 && diastolic < 95) {
                    if (systolic < 140 && diastolic < 90) {
                        level = 0;
                    } else {//收缩压140-149 或 舒张压90-94
                        level = 1;//正常高压
                    }
                } else {//收缩压150-159 或 舒张压95-99
                    level = 2;//轻度高压
                }
            } else {//收缩压160-179 或 舒张压100-109
                level = 3;//中度高压
            }
        } else {
            level = 4;
        }
        return level;
    }

    public static String getLevelName(int systolic, int diastolic) {
        int level = getLevelIndex(systolic, diastolic);

        return hypertensionLabels[level];
    }

    public static String getLevelDesc(int systolic, int diastolic) {
        int level = getLevelIndex(systolic, diastolic);

        return healthDescs[level];
    }

    public static int getSystolicNorm(int age, int sex) {
        int index = 0;
        // Five-year bands start at 16: age 40 gives (40 − 16) / 5 = 4, so 120 for sex 0 and 116
        // otherwise. Ages 16 and below use band 0.
        if (age > 16) {
            index = (age - 16) / 5;
        }
        // Ages 66 and up fall past the table and go back to band 0.
        if (index >= systolicNorms.length) {
            index = 0;
        }

        return (sex == 0 ? systolicNorms[index] : diastolicNorms[index]);
    }

    public static int getHeartRateNorm(int age, int sex) {
        int index = 0;
        if (age > 16) {
            index = (age - 16) / 5;
        }
        // Ages 66 and up fall past the table and use band 2, so age 70 gives 75 or 73.
        if (index >= heartRateNormsA.length) {
            index = 2;
        }

        return (sex == 0 ? heartRateNormsA[index] : heartRateNormsB[index]);
    }

    /**
     * Scales the record-to-norm ratio so a record equal to its norm scores about 5.333. A norm of
     * 0 gives Infinity or NaN through float division.
     */
    public static float calcRatioScore(int norm, int record) {
        return (float) (((float) record / norm) * 5.333);
    }

    public static String getAgeDesc(int age, float avg) {
        // Chooses the good or bad description at the age-75 boundary and inserts avg with two
        // decimals in the default locale.
        if (age >= 75) {
            return IControlApplication.getAppContext().getString(R.string.soft_bp_age_good_desc, String.format("%.2f", avg));
        } else {
            return IControlApplication.getAppContext().getString(R.string.soft_bp_age_bad_desc, String.format("%.2f", avg));
        }
    }

    public static int getColor(int systolic, int diastolic) {
        return colorIds[getLevelIndex(systolic, diastolic)];
    }

    public static final String getPulseLevelName(int pulse) {
        // Pulse of 50 or less is low, 51–100 is normal, and above 100 is high.
        return pulse <= 50 ? pulseLevels[0] :
                pulse > 50 && pulse <= 100 ? pulseLevels[1] :
                        pulseLevels[2];
    }

    public static final String getOxygenLevelName(int oxygen) {
        // Oxygen below 94 is low; 94 and above is normal.
        return oxygen < 94 ? oxygenLevels[0] : oxygenLevels[1];
    }

    /**
     * Returns the same string for every pulse value.
     */
    public static final String getQuietDesc(int pulse) {
        return IControlApplication.getAppContext().getString(R.string.public_quiet);
    }


    /**
     * Returns a fresh array on each call, so a caller may change it without affecting others.
     */
    public static int[] getAgeRange(int age) {
        return new int[]{60, 75};
    }

    /**
     * Gives the fraction of the way through the level's band, checking systolic first, then
     * diastolic, and returning 0.5 if neither fits; level 0 uses {70, 100} as its lower bounds.
     * For example, 130/85 at level 1 has 120 < 130 ≤ 139, giving (130 − 120) / (139 − 120) ≈ 0.53.
     * levelIndex must be 0–4.
     */
    public static float calcPosition(int systolic, int diastolic, int levelIndex) {
        int ranges[] = BpCalculator.pressureRanges[levelIndex];
        int lastRanges[] = null;
        if (levelIndex == 0)
            lastRanges = new int[]{70, 100};
        else
            lastRanges = BpCalculator.pressureRanges[levelIndex - 1];
        if (ranges[1] >= systolic && lastRanges[1] < systolic) {
            return (float) (systolic - lastRanges[1]) / (ranges[1] - lastRanges[1]);
        }
        if (ranges[0] >= diastolic && lastRanges[0] < diastolic) {
            return (float) (diastolic - lastRanges[0]) / (ranges[0] - lastRanges[0]);
        }
        return 0.5f;
    }
}
