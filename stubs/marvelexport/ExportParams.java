// Stand-in for the Marvel export SDK's parameters (marvelexport.ExportParams): input, output, size, rate and cut range.
package marvelexport;

import com.alibaba.marvel.java.VideoEncodeFormat;

public class ExportParams {
    public String inputPath;
    public String outputPath;
    public int width;
    public int height;
    public int videoFps;
    public int videoBps;
    public long startTime;
    public long endTime = -1;
    public VideoEncodeFormat outputVideoFormat = VideoEncodeFormat.H264;

    public static class Builder {
        private final ExportParams params = new ExportParams();

        public Builder setInputPath(String path) { params.inputPath = path; return this; }

        public Builder setOutPutPath(String path) { params.outputPath = path; return this; }

        public Builder setWidth(int width) { params.width = width; return this; }

        public Builder setHeight(int height) { params.height = height; return this; }

        public Builder setVideoFps(int fps) { params.videoFps = fps; return this; }

        public Builder setVideoBps(int bps) { params.videoBps = bps; return this; }

        public Builder setStartTime(long startTime) { params.startTime = startTime; return this; }

        public Builder setEndTime(long endTime) { params.endTime = endTime; return this; }

        public Builder setOutputVideoFormat(VideoEncodeFormat format) { params.outputVideoFormat = format; return this; }

        public ExportParams build() { return params; }
    }
}
