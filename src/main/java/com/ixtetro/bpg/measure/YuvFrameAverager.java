/*
 * Converts a YUV frame to RGB pixel by pixel and reports the mean of one channel.
 * getChannelAverage checks the size, gets that channel's sum over all pixels from averageChannel,
 * and divides it by width × height. The frame must hold a Y plane followed by interleaved V,U
 * bytes at half resolution, about width × height × 3/2 bytes.
 */
package com.ixtetro.bpg.measure;

/**
 * This CLASS is aimed to average frame data and split channels for converting from YUV to RGB format.
 */
public class YuvFrameAverager {
    /**
     * @param red_green_blue: 1, red; 2, blue; 3, green
     */
    private static int averageChannel(byte[] yuv_frame, int width, int height, int red_green_blue) {
        if (yuv_frame == null) {
            return 0;
        }

        int index = 0;         //index counter
        int ySize = width * height;     //y的size
        int y, u = 0, v = 0, r, g, b;
        int i, j;

        int sum_red = 0, sum_green = 0, sum_blue = 0;

        for (j = 0; j < height; j++) {
            // Each V,U pair serves two columns and two rows, so the row offset uses j / 2.
            int uvPosY = ySize + (j >> 1) * width;

            for (i = 0; i < width; i++) {
                y = (yuv_frame[index]); //取出当前帧在YUV格式中的Y值
                y = (y & 0xff) - 16;    //去掉首位的符号位1 (byte类型数据的范围为-128 ~ 127)


                if (y < 0)
                    y = 0;
                if ((i & 1) == 0) {     //uv平面在y平面之后  u和v是交替排列在一块的 先v再u 方便起见，每偶数个字节读取一次后分别对uv数值进行处理
                    //取出v u 数值
                    v = (yuv_frame[uvPosY++]);

                    u = (yuv_frame[uvPosY++]);
                    u = (u & 0xff) - 128;
                    v = (v & 0xff) - 128;
                }

                // Fixed-point conversion scaled by 1024; clamping to 262143 (18 bits) keeps each
                // channel within 0–255 after the shift by 10.
                r = y * 1192 + 1634 * v;
                g = y * 1192 - 833 * v - 400 * u;
                b = y * 1192 + 2066 * u;
                r = r < 0 ? 0 : (r > 262143 ? 262143 : r);
                g = g < 0 ? 0 : (g > 262143 ? 262143 : g);
                b = b < 0 ? 0 : (b > 262143 ? 262143 : b);

                // Each of these shifts and masks takes bits 10–17, the same as value >> 10. For
                // example, a Y byte of 126 with neutral U and V gives 110 × 1192 >> 10 = 128 in
                // every channel.
                r = ((r << 6) & 0xff0000);
                b = b >> 10;
                g = g >> 2;
                int ret = 0xff000000 | b & 0xff | r & 0xff0000 | g & 0xff00;
                sum_green += (ret >> 8) & 0xff;
                sum_blue += ret & 0xff;
                sum_red += (ret >> 16) & 0xff;

                index++;
            }
        }

        // Any other selector gives 0.
        switch (red_green_blue) {
            case 1:
                return sum_red;
            case 2:
                return sum_blue;
            case 3:
                return sum_green;
            default:
                return 0;
        }
    }

    public static double getChannelAverage(byte[] yuvFrames, int width, int height, int red_green_blue) {
        if (yuvFrames == null) return 0;
        int total = width * height;
        if (total == 0) return 0;
        // The int sum holds up to about 8.4 million pixels at 255 each.
        return (double) averageChannel(yuvFrames, width, height, red_green_blue) / total;
    }
}
