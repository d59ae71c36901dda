/*
 * Drains a reader on its own thread, appending each line plus a newline; result stays null until
 * end of stream, and a read error also leaves it null.
 */
package com.elnotra.ott;

import java.io.BufferedReader;

class ResultReader extends Thread {
    String result = null;
    private StringBuilder output = new StringBuilder();
    private final BufferedReader reader;

    ResultReader(BufferedReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        try {
            String line = null;
            while ((line = reader.readLine()) != null) {
                output.append(line);
                output.append("\n");
            }
            this.result = output.toString();
        } catch (Exception e) { }

    }
}
