/*
 * Turns a stream of preview frames into one measurement record. Each frame is reduced to three
 * channel averages, and frames count only once a finger has been present for six frames in a row.
 * The collected samples yield SpO2, pulse, breathing, a health score, systolic and diastolic
 * values, and a BMI figure. start() must run before the first frame because it creates the
 * SampleBuffer that clearState and onPreviewFrame use. Progress goes to the SoftBpView on every
 * counted frame; the final result is shown once per start() and uploaded through GiftCache when
 * the member's id is nonzero.
 */
package com.ixtetro.bpg;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.bpg.gift.GiftCache;
import com.ixtetro.bpg.measure.BpCalculator;
import com.ixtetro.bpg.measure.YuvFrameAverager;
import com.ixtetro.health.model.BpRecord;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.net.request.SaveCallback;
import com.ixtetro.util.SampleBuffer;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public class MeasurePresenterImpl implements MeasurePresenter {
    private int age;

    private double sampleRate;
    private SampleBuffer buffer;


    private long startTime = 0;
    private long noFlashTime = 0;
    private int handStatus = 0;
    public int stableCount = 0;

    private SoftBpView view;

    /**
     * Scales the fixed mean term used below: 18.5 × 4.5 = 83.25 enters both the systolic and the
     * diastolic formula.
     */
    private double factor = 4.5;//校准因子

    private double sumSqChannel1 = 0;

    private double sumSqChannel2 = 0;
    private double sumChannel1 = 0;
    private double sumChannel2 = 0;

    private int pendingCount = 0;
    private int consecutiveFrames = 0;

    private BpRecord record = new BpRecord();

    /**
     * One entry per counted frame, in arrival order; clearState empties these lists and zeroes
     * counter together, so they have counter entries whenever the statistics below run.
     */
    private ArrayList<Double> channel3Values = new ArrayList<>();
    private ArrayList<Double> channel1Values = new ArrayList<>();
    private ArrayList<Double> channel2Values = new ArrayList<>();

    private int counter = 0;
    private static final AtomicBoolean busy = new AtomicBoolean(false);

    private FamilyMember member;

    /**
     * Set after the first accepted result so later frames only update progress; start() clears it.
     */
    private boolean resultSent = false;

    MeasurePresenterImpl(SoftBpView view, FamilyMember member) {
        this.view = view;
        this.member = member;
        // Whole years from milliseconds: 365*24*3600 = 31,536,000 stays within int range, and
        // multiplying by 1000L moves the product into long, giving 31,536,000,000 ms per 365-day
        // year.
        age = (int) ((new Date().getTime() - this.member.getBirthday().getTime()) / (365 * 24 * 3600 * 1000L));
        // A member with id 0 or a logged-out user leaves the record without a member id and token.
        if (this.member.getId() != 0 && VariableManager.getInstance().getCurrentUser() != null) {
            record.setFamily_member_id(this.member.getId());
            record.setUser_token(VariableManager.getInstance().getCurrentUser().getToken());
        }
    }

    /**
     * Resets the sampling window; startTime moves to now, so the next sampleRate is measured from
     * the last rejected frame. resultSent and consecutiveFrames are not touched.
     */
    private void clearState() {
        startTime = System.currentTimeMillis();
        counter = 0;
        pendingCount = 0;
        buffer.reset();
        sumSqChannel2 = 0;
        sumSqChannel1 = 0;
        sumChannel1 = 0;
        sumChannel2 = 0;
        channel3Values.clear();
        channel1Values.clear();
        channel2Values.clear();
        busy.set(false);
        handStatus = 0;
        stableCount = 0;
    }


    @Override
    public void start() {
        startTime = System.currentTimeMillis();
        noFlashTime = System.currentTimeMillis();
        counter = 0;
        pendingCount = 0;
        resultSent = false;
        busy.set(false);
        handStatus = 0;
        stableCount = 0;
        buffer = new SampleBuffer();
        view.resetAnimations();
    }

    @Override
    public void onPreviewFrame(byte[] data, int w, int h) {
        // Fails at once on a null frame; each channel average works on its own copy of the array.
        if (null == data) throw new NullPointerException();

        double channel3Average = YuvFrameAverager.getChannelAverage(data.clone(), w, h, 3);
        double channel1Average = YuvFrameAverager.getChannelAverage(data.clone(), w, h, 1);
        double channel2Average = YuvFrameAverager.getChannelAverage(data.clone(), w, h, 2);
        counter++;
        if (channel1Average < 180) {//如果未检测到手指存在
            // Any frame below the threshold breaks the run of finger frames and, through
            // clearState, discards all collected data.
            consecutiveFrames = 0;
            // Before any stable reading (handStatus 0) the view is zeroed and shows the no-flash
            // prompt when channels 2 and 3 are both under 40 and more than 4000 ms have passed
            // since start(), or the signal prompt otherwise. Losing the finger after handStatus
            // has passed 30 reports an error instead.
            if (handStatus == 0) {
                view.updateProgress(record, null, 0, 0);

                double schannel2 = channel2Average;
                double schannel3 = channel3Average;
                long now = System.currentTimeMillis();
                if (schannel2 < 40 && schannel3 < 40 && now - noFlashTime > 4000) {
                    view.onNoFlashStart();
                } else {
                    view.onSignalStart();
                }
            } else if (handStatus > 30) {
                view.showMeasureError();
            }
            clearState();
            return;
        }

        view.stopAnimations();
        view.onNoFlashStop();
        consecutiveFrames++;

        // The first five finger frames are dropped with a reset, so counting starts on the sixth;
        // that reset zeroed counter, so counter is 1 on the sixth frame.
        if (consecutiveFrames < 6) {
            clearState();
            return;
        }

        sumChannel1 += channel1Average;
        sumChannel2 += channel2Average;
        channel3Values.add(channel3Average);
        channel1Values.add(channel1Average);
        channel2Values.add(channel2Average);
        buffer.addSample(data.clone(), w, h);
        double elapsedSec = (System.currentTimeMillis() - startTime) / 1000.0;
        pendingCount++;

        int size2 = channel3Values.size();
        Double[] channel3 = channel3Values.subList(0, size2).toArray(new Double[size2]);
        Double[] channel1 = channel1Values.subList(0, size2).toArray(new Double[size2]);
        Double[] channel2 = channel2Values.subList(0, size2).toArray(new Double[size2]);

        // Frames per second since the last reset; for example, 60 counted frames over 2.0 s give
        // 30.
        sampleRate = counter / elapsedSec;//帧率

        double mean1 = sumChannel1 / counter;
        double mean2 = sumChannel2 / counter;

        // The squared-deviation sums are rebuilt from scratch over all counter samples on every
        // frame, so the cost grows with the window length.
        sumSqChannel2 = 0;
        sumSqChannel1 = 0;
        for (int i = 0; i < counter; i++) {
            sumSqChannel2 += (channel2[i] - mean2) * (channel2[i] - mean2);
            sumSqChannel1 += (channel1[i] - mean1) * (channel1[i] - mean1);
        }
        // r is channel 1's coefficient of variation (standard deviation over mean) divided by
        // channel 2's.
        double r = Math.sqrt(sumSqChannel1 / (counter - 1)) / mean1 / (Math.sqrt(sumSqChannel2 / (counter - 1)) / mean2);//脉氧信号的计算公式

        // Example: r = 1.0 gives 100 − 5 = 95 and r = 2.0 gives 90; only an exact 0 is replaced by
        // 95.
        double spo2 = 100 - r * 5.0;
        if (spo2 == 0) {
            spo2 = 95;
        }

        record.setSpo2((int) spo2);//脉氧


        float[] samples = null;

        // The smoothing takes the frame rate truncated to int. At 15 fps or more the smoothed
        // series drives pulse detection; below that the raw samples do.
        float[] filtered = buffer.getSmoothed((int) sampleRate);

        int[] stats;
        if (sampleRate >= 15) {
            stats = SampleBuffer.quantize(filtered, sampleRate);//主要计算脉率信息
        } else {
            samples = buffer.getSamples();
            stats = SampleBuffer.quantize(samples, sampleRate);//主要计算脉率信息
        }
        // Missing stats or a zero beat count aborts this frame with an error, without clearing the
        // collected samples.
        if (stats == null || stats[0] == 0) {
            view.showMeasureError();
            return;
        }


        record.setBeats(stats[0]);

        float signal2[] = SampleBuffer.toFloatArrayBoxed(channel3, sampleRate);
        float bsr = SampleBuffer.computeScore(signal2, sampleRate);
        // Breathing averages a quarter of the beat count with 1.5 times the channel 3 score: 72
        // beats and a score of 4 give (18 + 6) / 2 = 12.
        record.setBreath((int) (((stats[0] / 4f + 1.5f * bsr)) / 2));
        record.setHealth(BpCalculator.calcHeartRateScore(member, record, stats[1]));

        // base and the body surface area from weight and stature feed a pulse-pressure estimate
        // pp, which is divided by a term that depends on weight, age and beats.
        double base = (364.5d - 1.23 * record.getBeats());
        double bsa = 0.007184 * Math.pow(member.getWeight(), 0.425) * Math.pow(member.getStature(), 0.725);//体表面积
        double pp = ((base - 35) * 0.25 + -6.6 - 0.62 * record.getBeats() + bsa * 40.4 - 0.51 * age)
                / (0.013 * member.getWeight() - 0.007 * age - 0.004 * record.getBeats() + 1.307);
        double mean = 18.5 * factor;
        // Each pressure is the average of the model value and an age and sex norm from
        // BpCalculator; the (int) casts truncate, so 120.9 becomes 120.
        record.setSp((int) (((1.0 * pp + mean) * 0.96 + BpCalculator.getSystolicNorm(age, member.getSex())) / 2.0));
        record.setDp((int) (((mean - pp / 3.0) * 1.04 + BpCalculator.getHeartRateNorm(age, member.getSex())) / 2.0));


        // The lipidemia field receives the BMI computed from weight and stature.
        record.setLipidemia(BpCalculator.calcBmi(member.getWeight(), member.getStature()));
        if (channel1Average != 0) {
            // Progress grows with stable frames: at 30 fps, stableCount 45 gives 10*45/90 = 5.
            // stableCount is post-incremented, so the first counted frame yields 0.
            handStatus = (int) (10 * (stableCount++) / (3 * sampleRate));
        }

        // The progress update carries the same series that was chosen for pulse detection.
        if (sampleRate >= 15) {
            view.updateProgress(record, filtered, sampleRate, handStatus);
        } else {
            if (samples == null) samples = buffer.getSamples();

            view.updateProgress(record, samples, sampleRate, handStatus);
        }

        // && binds tighter than ||, so no result is given while beats, Sp or Dp is zero, or while
        // under 30 s with stats[1] below 9; once stats[1] reaches 9 a result can come early.
        // resultSent blocks repeats.
        if ((record.getBeats() == 0 || record.getSp() == 0 || record.getDp() == 0 || elapsedSec < 30 && stats[1] < 9) || resultSent) {
            busy.set(false);
            return;
        }

        resultSent = true;

        pendingCount = 0;

        // A result whose stats[1] is under 4 is reported as an error rather than shown or saved,
        // and resultSent stays set.
        if (stats[1] < 4) {
            view.showMeasureError();
        } else {
            if (sampleRate >= 15) {
                view.showResult(record, filtered, sampleRate);
            } else {
                view.showResult(record, samples, sampleRate);
            }
            // Members with id 0 see the result but it is not uploaded; only retCode 10000 counts
            // as saved.
            if (member.getId() != 0) {
                GiftCache.getInstance().uploadRecord(record, new SaveCallback() {
                    @Override
                    public void onSaved(int retCode) {
                        if (retCode == 10000) {
                            ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.save_success));
                        } else {
                            ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.save_failed));
                        }
                    }
                });
            }
        }
        busy.set(false);
    }
}
