/*
 * Lists the remote color themes with int codes 0 to 3 and converts codes back to themes.
 */
package com.ixtetro.icontrol.entity.remote;

/**
 * 遥控器颜色
 */
public enum Theme {
    white(0), // 白色
    black(1), // 黑色
    ocean(2), // 海洋蓝
    sky(3);// 天空蓝

    private final int value;

    Theme(int value) {
        this.value = value;
    }

    /**
     * Any code outside 0 to 3 falls back to white, so an unknown stored value gives the same
     * result as 0.
     */
    public static Theme fromValue(int value) {

        Theme theme;
        switch (value) {
            case 0:
                theme = white;
                break;
            case 1:
                theme = black;
                break;
            case 2:
                theme = ocean;
                break;
            case 3:
                theme = sky;
                break;
            default:
                theme = white;
                break;
        }
        return theme;
    }

    public int value() {
        return this.value;
    }

}
