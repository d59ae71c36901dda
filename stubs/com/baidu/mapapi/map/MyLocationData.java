/*
 * Stand-in for Baidu's map SDK (com.baidu.mapapi, not on Maven Central): a plain stand-in that
 * lets the code run. No map is drawn and no search service is reached.
 */
package com.baidu.mapapi.map;

public class MyLocationData {

    public static class Builder {

        /**
         * Every builder value is dropped here; the real data keeps them.
         */
        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
