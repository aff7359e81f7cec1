// Stand-in for the file selector library's picker screen: lists the files of the wanted types on external storage; a tap
// returns that file.
package com.zlylib.fileselectorlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zlylib.fileselectorlib.bean.EssFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class FileSelectorActivity extends Activity {

    private final List<File> mFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] types = getIntent().getStringArrayExtra(FileSelector.EXTRA_FILE_TYPES);
        collect(Environment.getExternalStorageDirectory(), types == null ? new ArrayList<>() : Arrays.asList(types));
        if (getIntent().getIntExtra(FileSelector.EXTRA_SORT_TYPE, FileSelector.BY_NAME_ASC) == FileSelector.BY_NAME_ASC) {
            mFiles.sort(Comparator.comparing(File::getName, String.CASE_INSENSITIVE_ORDER));
        } else {
            mFiles.sort(Comparator.comparingLong(File::lastModified).reversed());
        }
        List<String> names = new ArrayList<>();
        for (File file : mFiles) {
            names.add(file.getName());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<EssFile> selection = new ArrayList<>();
            selection.add(new EssFile(mFiles.get(position)));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(FileSelector.EXTRA_RESULT_SELECTION, selection));
            finish();
        });
        setContentView(listView);
    }

    private void collect(File dir, List<String> types) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, types);
            } else {
                String name = child.getName();
                String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                if (types.isEmpty() || types.contains(ext)) mFiles.add(child);
            }
        }
    }
}
