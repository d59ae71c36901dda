/*
 * Turns user requests for an RF light into radio frames, keeps an RfLight model in step with them,
 * and turns raw discovery text into RfDevice records. Each send method first writes the requested
 * mode and values into the light. It then has RfSecurityHelper.buildFrame wrap the command byte
 * and payload with the light's control address, and hands the frame to the transport without
 * waiting for a reply. The two query methods send a frame with a reply callback, check the reply's
 * length byte, and read status bytes from offset 8 before reporting. The transport is looked up
 * once in the constructor and may be null, in which case the model still changes but nothing is
 * sent.
 */
package com.elnotra.rfdevice;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class RfLightCommand {

    private static final byte[] header = {(byte) 0x91, 0x46, 0x00, 0x00, 0x45};
    /**
     * Model that every send and query reads its control address from and writes state into; when
     * it is null, every instance method returns without effect.
     */
    RfLight light;

    /**
     * Link chosen by RfDeviceFinder for this light; it may be null, so each send checks it first.
     */
    RfTransport transport;

    public RfLightCommand(RfLight light, Context context) {
        this.light = light;
        transport = RfDeviceFinder.findDevice(light, context);

    }

    /**
     * Status layout for lights of type 0x04 (see queryMode): byte 0 is the mode, byte 1 the mode
     * value and byte 3 the white level; payloads shorter than six bytes are ignored.
     */
    final void applyFullStatus(byte[] data) {
        if (light == null || data.length < 6)
            return;

        light.setMode(data[0]);
        light.setModeValue(data[1]);
        light.setWhite(data[3]);
    }

    /**
     * Status layout for every other light type: byte 0 is the mode, byte 1 the warm level and byte
     * 2 the cold level; payloads under three bytes are ignored.
     */
    final void applyWarmColdStatus(byte[] data) {

        if (light == null || data.length < 3)
            return;

        light.setMode(data[0]);
        light.setWarm(data[1]);
        light.setCold(data[2]);
    }

    /**
     * Builds an RfDevice from discovery text whose encoding is chosen by param: 0 means a hex
     * string, 1 and 2 mean Base64, and any other value returns null. Where the fifth address byte
     * matches a listed value, that byte selects the model name from the string resources;
     * otherwise the model is left unset.
     */
    public static RfDevice parseDevice(int type, int param, String text) {
        RfDevice device = null;

        if (param == 0) {
            // The ten characters at positions 4 through 13 become the address, so the text must be
            // at least 14 characters long.
            String str = text.subSequence(4, 14).toString();
            byte[] addr = RfSecurityHelper.hexToBytes(str);
            device = new RfDevice();
            device.setAddress(addr);

            if (device.getAddress()[4] == 0x04) {
                device.setModel(IControlApplication.getAppContext().getResources().getString(R.string.ise_color_light));
            } else if (device.getAddress()[4] == 0x0a) {
                device.setModel(IControlApplication.getAppContext().getResources().getString(R.string.ise_temp_light));
            } else if (device.getAddress()[4] == 0x03) {
                device.setModel(IControlApplication.getAppContext().getResources().getString(R.string.rf_door_mag));
            } else if (device.getAddress()[4] == 0x06) {
                device.setModel(IControlApplication.getAppContext().getResources().getString(R.string.eda_rf_body_name));
            } else if (device.getAddress()[4] == 0x07) {
                device.setModel(IControlApplication.getAppContext().getResources().getString(R.string.detector_door_bell));
            } else if (device.getAddress()[4] == 0x0b) {
                device.setModel(IControlApplication.getAppContext().getResources().getString(R.string.detector_yanwu));
            } else if (device.getAddress()[4] == 0x0c) {
                device.setModel(IControlApplication.getAppContext().getResources().getString(R.string.detector_ranqi));
            } else if (device.getAddress()[4] == 0x09) {
                device.setModel(IControlApplication.getAppContext().getResources().getString(R.string.rf_scale));
            }
            // Only this branch records param as the frequency.
            device.setFreq(param);
            device.setType(type);

        } else if (param == 1) {

            byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
            // Decoded bytes 2 to 6 become the first five address bytes, so byte 4 of the result is
            // the one tested below.
            byte[] addr = Arrays.copyOfRange(bytes, 2, 7);
            ByteArrayOutputStream s = new ByteArrayOutputStream();

            // ByteArrayOutputStream inherits write(byte[]) from OutputStream, which declares
            // IOException, so the call needs a catch even though it writes to memory.
            try {
                s.write(addr);
            } catch (Exception e) {

            }

            // A 0x99 marker at byte 7 means bytes 8 and 9 extend the address; without the marker
            // the suffix 0, 1 is appended instead, so the address is always seven bytes.
            if (bytes[7] == (byte) 0x99) {
                s.write(bytes[8]);
                s.write(bytes[9]);

            } else {

                s.write(0);
                s.write(1);

            }

            addr = s.toByteArray();

            device = new RfDevice();
            device.setAddress(addr);
            if (device.getAddress()[4] == 0x04) {
                device.setModel(IControlApplication.getAppContext().getResources().getString(R.string.ise_color_light));
            } else if (device.getAddress()[4] == 0x0a) {
                device.setModel(IControlApplication.getAppContext().getResources().getString(R.string.ise_temp_light));
            } else if (device.getAddress()[4] == 0x03) {

                // Sub type 1 needs both the 0x99 marker and 0x84 at byte 13, so in that case the
                // decoded text must hold at least 14 bytes.
                if (bytes[7] == (byte) 0x99 && bytes[13] == (byte) 0x84) {
                    device.setSub_type(1);
                    device.setModel(IControlApplication.getAppContext().getResources().getString(R.string.rf_door_mag_double));
                } else {
                    device.setSub_type(0);
                    device.setModel(IControlApplication.getAppContext().getResources().getString(R.string.rf_door_mag));
                }
            } else if (device.getAddress()[4] == 0x06) {
                device.setModel(IControlApplication.getAppContext().getResources().getString(R.string.eda_rf_body_name));
            } else if (device.getAddress()[4] == 0x09) {
                device.setModel(IControlApplication.getAppContext().getResources().getString(R.string.rf_scale));
            }
            device.setType(type);

        } else if (param == 2) {
            device = new RfDevice();
            byte[] bytes = Base64.decode(text, Base64.NO_WRAP);

            // A leading 0xfe marks a learned code: the remaining bytes are kept as the code, and
            // the device gets a fresh random id instead of an address taken from the text.
            if (bytes[0] == (byte) 0xfe) {

                device.setCode(Arrays.copyOfRange(bytes, 1, bytes.length));

                byte[] id = RfSwitchDevice.createRandomAddress();

                // The type overwrites byte 4 of the random id, which puts it at byte 5 of the
                // final address after the 0xfe prefix.
                id[4] = (byte) type;

                // Six bytes hold the 0xfe marker followed by five id bytes.
                byte[] aid = new byte[6];

                aid[0] = (byte) 0xfe;
                for (int i = 0; i < id.length; i++)
                    aid[i + 1] = id[i];

                device.setAddress(aid);

            } else {

                // Otherwise the decoded bytes themselves form the address, with the type appended
                // as one extra byte; for example, three decoded bytes give a four-byte address
                // that ends in the type.
                byte[] id = new byte[bytes.length + 1];

                for (int i = 0; i < bytes.length; i++)
                    id[i] = bytes[i];
                id[id.length - 1] = (byte) type;
                device.setAddress(id);

            }

            device.setType(type);
        }

        return device;
    }

    /**
     * 设置冷暖白色
     */
    public void sendWarmCold(byte[] data) {

        if (light == null)
            return;

        // The model is updated before sending, so it shows the requested values even when there is
        // no transport. data must hold at least two bytes, warm then cold, and the whole array
        // becomes the payload.
        light.setMode((byte) 0xB0);
        light.setWarm(data[0]);
        light.setCold(data[1]);

        byte[] command = RfSecurityHelper.buildFrame(light.getControlAddress(), (byte) 0xB0, data);
        if (transport != null) {

            transport.sendNoReply(command);
        }
    }

    /**
     * 发送RGB色彩指令
     */
    public void sendRgb(byte red, byte green, byte blue) {
        if (light == null)
            return;
        // Command 0x80 carries red, green and blue as a three-byte payload, and 0x80 is also
        // stored as the mode.
        light.setMode((byte) 0x80);
        light.setRed(red);
        light.setGreen(green);
        light.setBlue(blue);

        byte[] command = RfSecurityHelper.buildFrame(light.getControlAddress(), (byte) 0x80, new byte[]{
                red, green, blue
        });

        if (transport != null) {

            transport.sendNoReply(command);
        }

    }

    public void sendModeValue(LightMode mode) {
        if (light == null)
            return;
        light.setMode((byte) 0x82);
        // The mode's lightCode is stored as the mode value and sent as a one-byte payload under
        // command 0x82.
        light.setModeValue(mode.lightCode);

        byte[] command = RfSecurityHelper.buildFrame(light.getControlAddress(), (byte) 0x82, new byte[]{
                mode.lightCode,
        });

        if (transport != null) {

            transport.sendNoReply(command);
        }
    }

    /**
     * 获取灯模式
     */
    public void queryMode(final RfStatusCallback statusCallback) {
        if (light != null) {

            // Command 0x83 with four zero bytes asks for the current status; the answer arrives
            // through the transport callback.
            byte[] command = RfSecurityHelper.buildFrame(light.getControlAddress(), (byte) 0x83, new byte[]{
                    0, 0, 0, 0
            });

            Log.e("RfLightCommand", "getMode cmd = " + Arrays.toString(command));
            if (transport != null) {

                transport.send(command, new RfDataCallback() {
                    @Override
                    public void onData(int resultCode, Object data) {
                        // A resultCode of 1 or missing data is reported as failure with code 1;
                        // success reports code 0 together with the updated light.
                        if (resultCode == 1 || data == null) {
                            statusCallback.onResult(1, null);
                        } else {
                            byte[] sdata = (byte[]) data;
                            // Byte 0 of a reply counts the bytes after it, so a 12-byte reply must
                            // start with 11; any mismatch is treated as failure.
                            if (sdata.length != sdata[0] + 1)
                                statusCallback.onResult(1, null);
                            else {

                                // Status fields start at offset 8; a 12-byte reply leaves four
                                // bytes, enough for the warm/cold layout but fewer than the six
                                // the full layout needs.
                                byte[] sts = Arrays.copyOfRange(sdata, 8, sdata.length);

                                // Type 0x04 lights report the full layout; all other types report
                                // the warm/cold layout.
                                if (light.getType() == 0x04) {
                                    applyFullStatus(sts);
                                } else {

                                    applyWarmColdStatus(sts);
                                }

                                statusCallback.onResult(0, light);
                            }
                        }

                    }
                });

            }
        }

    }

    /**
     * 获取灯开关
     */
    public void querySwitchStatus(final RfSwitchCallback switchCallback) {

        if (light != null) {
            // Command 0x87 with four zero bytes asks for the power state.
            byte[] command = RfSecurityHelper.buildFrame(light.getControlAddress(), (byte) 0x87, new byte[]{
                    0, 0, 0, 0
            });
            Log.e("RfLightCommand", "getSwitchStatus cmd = " + Arrays.toString(command));
            if (transport != null) {
                transport.send(command, new RfDataCallback() {
                    @Override
                    public void onData(int resultCode, Object data) {
                        if (resultCode == 1) {
                            switchCallback.onPowerResult(1, false);
                        } else {

                            if (data == null)
                                switchCallback.onPowerResult(1, false);

                            byte[] sdata = (byte[]) data;

                            if (sdata == null || sdata.length != sdata[0] + 1)
                                switchCallback.onPowerResult(1, false);
                            else {

                                // Byte 8 holds one of the power command codes that setPower sends:
                                // 0x79 means on and 0x78 means off, and any other value is
                                // reported as failure.
                                if (sdata[8] == 0x79)
                                    switchCallback.onPowerResult(0, true);
                                else if (sdata[8] == 0x78)
                                    switchCallback.onPowerResult(0, false);
                                else
                                    switchCallback.onPowerResult(1, false);

                            }
                        }
                    }
                });
            }


        }
    }

    /**
     * 设置灯开关
     */
    public void setPower(boolean on) {
        if (light != null) {

            // The power flag is stored as 1 or 0; the frame then carries 0x79 for on or 0x78 for
            // off, with a three-byte zero payload.
            light.setPowerOn((byte) (on ? 1 : 0));

            int cmd = on ? 0x79 : 0x78;

            byte[] command = RfSecurityHelper.buildFrame(light.getControlAddress(), (byte) cmd, new byte[]{
                    0, 0, 0
            });


            if (transport != null) {

                transport.sendNoReply(command);

            }

        }

    }

    /**
     * 设置冷白色
     */
    public void sendColdWhite(byte data) {
        if (light == null)
            return;
        light.setMode((byte) 0x81);
        light.setCold(data);
        // Warm is the complement of cold within 0 to 255, so cold 0x40 gives warm 0xBF. The int
        // result is cast back to a byte, so a cold of 0xC0, held as -64, gives 319, which casts to
        // 0x3F.
        light.setWarm((byte) (0xff - data));

        // Only the cold level is sent, padded with zeros to three bytes.
        byte[] command = RfSecurityHelper.buildFrame(light.getControlAddress(), (byte) 0x81, new byte[]{
                data, 0, 0
        });

        Log.e("RfLightCommand", "whiteControl cmd = " + Arrays.toString(command));
        if (transport != null) {

            transport.sendNoReply(command);
        }
    }

    /**
     * 设置亮度
     */
    public void sendWhite(byte data) {
        if (light == null)
            return;

        // Command 0x8B both stores and sends the single white-level byte.
        light.setMode((byte) 0x8B);
        light.setWhite(data);

        byte[] command = RfSecurityHelper.buildFrame(light.getControlAddress(), (byte) 0x8B, new byte[]{
                data
        });

        if (transport != null) {

            transport.sendNoReply(command);
        }
    }

    /**
     * 设置白色亮度
     */
    public void sendWhiteLevel(byte data) {
        if (light == null)
            return;
        // Uses the same 0x81 command as sendColdWhite, but sends a one-byte payload and writes
        // white instead of cold and warm.
        light.setMode((byte) 0x81);
        light.setWhite(data);

        byte[] command = RfSecurityHelper.buildFrame(light.getControlAddress(), (byte) 0x81, new byte[]{
                data
        });

        Log.e("RfLightCommand", "whiteControl cmd = " + Arrays.toString(command));

        if (transport != null) {

            transport.sendNoReply(command);
        }
    }

}
