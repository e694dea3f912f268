/*
 * Builds a list screen of title and telephone pairs from two string-array resources. onCreate
 * pairs entry i of EmListTitles with entry i of EmListTells for i from 0 to 18. It hands the 19
 * items to EmCallAdapter and sets the adapter on the ListView. The up button closes the screen.
 */
package com.example.dell.gardeshgari.main;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.example.dell.gardeshgari.R;
import com.example.dell.gardeshgari.adapters.EmCallAdapter;
import com.example.dell.gardeshgari.items.EmCallItem;

import java.util.ArrayList;
import java.util.List;

public class EmCallActivity extends ActionBarActivity {

	/**
	 * Filled once in onCreate, in resource order, and then passed to the adapter.
	 */
	private List<EmCallItem> listItem;
	private String[] listTitles;
	private String[] listTells;
	EmCallAdapter emCallAdapter;
	ListView emList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_emcalls);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		listItem = new ArrayList<EmCallItem>();
		
		// Both arrays must hold at least 19 entries, since indexes 0 to 18 are read below; a
		// shorter array throws ArrayIndexOutOfBoundsException, and entries past index 18 are never
		// shown.
		listTitles = getResources().getStringArray(R.array.EmListTitles);
		
		listTells = getResources().getStringArray(R.array.EmListTells);

		emList = (ListView) findViewById(R.id.em_call_list_view);

		// Titles and tells are matched by index, so both arrays must list their entries in the
		// same order; reordering one without the other mispairs every item after the change.
		listItem.add(new EmCallItem(listTitles[0],listTells[0]));
		listItem.add(new EmCallItem(listTitles[1],listTells[1]));
		listItem.add(new EmCallItem(listTitles[2],listTells[2]));
		listItem.add(new EmCallItem(listTitles[3],listTells[3]));
		listItem.add(new EmCallItem(listTitles[4],listTells[4]));
		listItem.add(new EmCallItem(listTitles[5],listTells[5]));
		listItem.add(new EmCallItem(listTitles[6],listTells[6]));
		listItem.add(new EmCallItem(listTitles[7],listTells[7]));
		listItem.add(new EmCallItem(listTitles[8],listTells[8]));
		listItem.add(new EmCallItem(listTitles[9],listTells[9]));
		listItem.add(new EmCallItem(listTitles[10],listTells[10]));
		listItem.add(new EmCallItem(listTitles[11],listTells[11]));
		listItem.add(new EmCallItem(listTitles[12],listTells[12]));
		listItem.add(new EmCallItem(listTitles[13],listTells[13]));
		listItem.add(new EmCallItem(listTitles[14],listTells[14]));
		listItem.add(new EmCallItem(listTitles[15],listTells[15]));
		listItem.add(new EmCallItem(listTitles[16],listTells[16]));
		listItem.add(new EmCallItem(listTitles[17],listTells[17]));
		listItem.add(new EmCallItem(listTitles[18],listTells[18]));
	
		emCallAdapter = new EmCallAdapter(this, listItem);
		emList.setAdapter(emCallAdapter);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

}
