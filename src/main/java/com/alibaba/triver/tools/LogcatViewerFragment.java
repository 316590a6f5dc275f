/*
 * Displays the lines of a log file from the app's cache directory in a RecyclerView, one row per
 * line. onCreateView sets up the list and calls loadLogs, which reads the file on a thread-pool
 * AsyncTask and, back on the main thread, replaces logLines and refreshes the adapter. Rows whose
 * text contains "error", "fail" or "crash" in any letter case are drawn red, all others white.
 */
package com.alibaba.triver.tools;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.ariver.commonability.file.FileUtils2;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.resources3.LayoutRes2;
import app.resources3.ResourceIds;

public class LogcatViewerFragment extends Fragment {

    /**
     * Filled by loadLogs on the main thread after the file is read in the background, and read by
     * the adapter on the main thread; each load replaces the previous lines.
     */
    public List<String> logLines = new ArrayList<>();

    /**
     * Binds rows straight from logLines, so the item count always equals the current list size.
     */
    public RecyclerView.Adapter adapter = new RecyclerView.Adapter<LogViewHolder>() {

        @Override
        public void onBindViewHolder(@NonNull LogViewHolder holder, int position) {
            String info = logLines.get(position);
            // Example: "Render FAILED" lowercases to "render failed", which contains "fail", so it
            // is drawn red.
            if (info.toLowerCase().contains("error") || info.toLowerCase().contains("fail") || info.toLowerCase().contains("crash")) {
                holder.subContent.setTextColor(Color.RED);
            } else {
                // White must be set explicitly because a recycled holder may still carry the red
                // color.
                holder.subContent.setTextColor(Color.WHITE);
            }
            holder.subContent.setText(info);
        }

        @NonNull
        @Override
        public LogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Reuses the analyzer item layout; LogViewHolder hides the views this list doesn't
            // use.
            View itemView = LayoutInflater.from(getContext()).inflate(LayoutRes2.garbero_analyzer_item, parent, false);
            return new LogViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return logLines.size();
        }
    };

    /**
     * Sets an empty argument bundle; the fragment reads no arguments.
     */
    public static LogcatViewerFragment newInstance() {
        LogcatViewerFragment fragment = new LogcatViewerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("StaticFieldLeak")
    public final void loadLogs() {

        AsyncTask<Object, Object, List<String>> task = new AsyncTask<Object, Object, List<String>>() {
            @Override
            public List<String> doInBackground(Object[] params) {

                File cacheDir = getContext().getCacheDir();
                // The directory name is FileUtils2.getMD5String of the literal string
                // "currentApp", and the file inside it is named "LOG".
                File appDir = new File(cacheDir + File.separator + FileUtils2.getMD5String("currentApp"));
                File logFile = new File(appDir, "LOG");
                // Starts empty, so a missing or unreadable file yields no lines and onPostExecute
                // clears the list on screen.
                List<String> lines = new ArrayList<>();
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new FileReader(logFile));
                    String tempString = null;
                    // Each line is collected as it is read; a missing or unreadable file only
                    // logs a warning.
                    while ((tempString = reader.readLine()) != null) {
                        lines.add(tempString);
                    }

                } catch (FileNotFoundException e) {
                    RVLogger.w(Log.getStackTraceString(e));
                } catch (IOException e) {
                    RVLogger.w(Log.getStackTraceString(e));
                } finally {
                    // The reader is closed only if opening it succeeded; a failure while closing
                    // is just logged.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            RVLogger.w(Log.getStackTraceString(e));
                        }
                    }
                }
                // Returns the lines read; onPostExecute copies them into the list the adapter reads.
                return lines;
            }

            @Override
            public void onPostExecute(List<String> strings) {
                // Runs on the main thread, so the list is swapped and notified in one step while
                // the adapter reads it on that same thread.
                logLines.clear();
                logLines.addAll(strings);
                adapter.notifyDataSetChanged();
                super.onPostExecute(strings);
            }
        };
        // Runs on the shared thread pool, so it doesn't wait behind other AsyncTasks on the
        // default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes2.garbero_fragment_logcat_viewer, container, false);
        RecyclerView recyclerView = rootView.findViewById(ResourceIds.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Loading starts before the adapter is attached; that works because onPostExecute is
        // posted to the main thread and can only run after onCreateView returns.
        loadLogs();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return rootView;
    }


    /**
     * Only subContent is used; status is hidden at construction so rows show no icon.
     */
    public class LogViewHolder extends RecyclerView.ViewHolder {

        public TextView content;

        public ImageView status;

        public TextView subContent;

        public LogViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(ResourceIds.content);
            status = itemView.findViewById(ResourceIds.status);
            status.setVisibility(View.GONE);
            subContent = itemView.findViewById(ResourceIds.sub_content);
            //不需要用这个控件，每一行显示信息对应一条数据
            content.setVisibility(View.GONE);

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
