package com.calmezo.callerid.task;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the music files on external storage whose names end in one of the given types and keeps
 * them in musics, where SearchMusicsActivity reads them.
 */
public class SearchMusicTask implements Runnable {
	public static volatile List<File> musics = new ArrayList<File>();
	private final String[] types;

	public SearchMusicTask(Context context, String[] types) {
		this.types = types;
	}

	@Override
	public void run() {
		List<File> found = new ArrayList<File>();
		search(Environment.getExternalStorageDirectory(), found);
		musics = found;
	}

	private void search(File dir, List<File> found) {
		File[] files = dir.listFiles();
		if (files == null) return;
		for (File file : files) {
			if (file.isDirectory()) {
				search(file, found);
			} else if (isMusic(file.getName().toLowerCase())) {
				found.add(file);
			}
		}
	}

	private boolean isMusic(String name) {
		for (String type : types) {
			if (name.endsWith(type)) return true;
		}
		return false;
	}
}
