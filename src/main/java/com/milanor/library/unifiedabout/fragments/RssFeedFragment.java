/*
 * Starts a background thread in onCreateView that fetches the feed and parses each item into the
 * titles and links lists. It then posts back to the list's thread, which either shows the titles
 * or, after any I/O or XML error, hides the list and shows the failure message. The two lists grow
 * in step, so a row's position also indexes the link for the title shown in that row. The fragment
 * itself serves as both the Runnable and the item click listener.
 */
package com.milanor.library.unifiedabout.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.milanor.library.unifiedabout.IdRes;
import com.milanor.library.unifiedabout.LayoutRes;
import com.milanor.library.unifiedabout.StringRes;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * The news: the RSS 2.0 feed at rssfeedurl, fetched off the main thread and listed item by item over
 * a banner. A tap opens the item's link.
 */
public class RssFeedFragment extends Fragment implements Runnable, AdapterView.OnItemClickListener {

	private ListView feedList;
	private TextView feedMessage;
	private String feedUrl;
	/**
	 * Only the background thread fills these lists, and the main thread reads them only after the
	 * post that follows parsing.
	 */
	private final ArrayList<String> titles = new ArrayList<>();
	private final ArrayList<String> links = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup layout = (ViewGroup) inflater.inflate(LayoutRes.fragment_list, container, false);
		feedList = (ListView) layout.findViewById(IdRes.list);
		feedMessage = (TextView) layout.findViewById(IdRes.list_message);
		feedList.setOnItemClickListener(this);
		AboutListFragment.addBanner(layout, getArguments().getString("banneradid"));
		feedUrl = getString(StringRes.rssfeedurl);
		new Thread(this).start();
		return layout;
	}

	@Override
	public void run() {
		boolean read;
		try {
			// openStream fetches over the network, which is why this code runs on its own thread.
			InputStream in = new URL(feedUrl).openStream();
			try {
				parse(in);
			} finally {
				// Closing in finally releases the stream even when parsing throws.
				in.close();
			}
			read = true;
		} catch (IOException | XmlPullParserException e) {
			read = false;
		}
		// The lambda below can capture only a final variable, so the result is copied into one.
		final boolean feedRead = read;
		// post runs the update on the main thread, which owns the list's views.
		feedList.post(() -> {
			if (feedRead) {
				// A title that has a date shows it as a second line in the simple list row.
				feedList.setAdapter(new ArrayAdapter<>(feedList.getContext(), android.R.layout.simple_list_item_1, titles));
			} else {
				feedList.setVisibility(View.GONE);
				feedMessage.setText(StringRes.feed_failed);
				feedMessage.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Each item's title, with its date where it has one, and its link.
	 */
	private void parse(InputStream in) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		// A null encoding lets the parser detect the encoding from the stream itself.
		parser.setInput(in, null);
		String title = null;
		String link = null;
		String pubDate = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			// getName returns null for text events, so each comparison below puts the constant
			// first.
			String tag = parser.getName();
			if (event == XmlPullParser.START_TAG) {
				if ("item".equals(tag)) {
					// The values are reset at each item start, so the channel's own title and the
					// previous item's fields do not carry into this item.
					title = link = pubDate = null;
				} else if ("title".equals(tag)) {
					// nextText returns the element's text and leaves the parser on its end tag.
					title = parser.nextText();
				} else if ("link".equals(tag)) {
					link = parser.nextText();
				} else if ("pubDate".equals(tag)) {
					pubDate = parser.nextText();
				}
			} else if (event == XmlPullParser.END_TAG && "item".equals(tag)) {
				// A title "Release" with pubDate "D" becomes "Release\nD"; without a pubDate only
				// the title is added.
				titles.add(pubDate == null ? title : title + "\n" + pubDate);
				// The link is added even when it is null, which keeps links aligned index by index
				// with titles.
				links.add(link);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes links directly, because the adapter shows titles in the same order.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links.get(position))));
	}
}
