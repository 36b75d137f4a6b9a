/* Small working replacement for the zlw RecordManager library (not served here): only the members this app calls. */
package com.zlw.main.recorderlib.recorder;

/** Output format and directory of recordings. */
public class RecordConfig {

    /** Recording file formats. MP3 files are AAC (ADTS) audio named *.mp3; players detect the real format. */
    public enum RecordFormat {
        MP3(".mp3");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        /** File name extension including the dot. */
        public String getExtension() {
            return extension;
        }
    }

    private RecordFormat format = RecordFormat.MP3;
    private String recordDir;

    public RecordFormat getFormat() {
        return format;
    }

    public void setFormat(RecordFormat format) {
        if (format != null) this.format = format;
    }

    public String getRecordDir() {
        return recordDir;
    }

    public void setRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }
}
