/*
 * Shows the names of the files that SearchMusicTask last stored in its static list, in the same
 * order. A tap saves that file's full path under ring_key and closes the screen.
 */
package com.calmezo.callerid.ghost;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calmezo.callerid.task.SearchMusicTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the music that SearchMusicTask found; a tap saves it as the ringtone.
 */
public class SearchMusicsActivity extends ListActivity {
	private List<File> musics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The reference is taken once, so a search that ends later swaps the static list but not
		// this one, and rows stay matched to files.
		musics = SearchMusicTask.musics;
		List<String> names = new ArrayList<String>();
		for (File music : musics) {
			names.add(music.getName());
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// position indexes musics because names was built from it in the same order.
		getSharedPreferences("ring_key", Context.MODE_PRIVATE).edit()
				.putString("ring_key", musics.get(position).getPath()).commit();
		finish();
	}
}
