// Stand-in for the Umeng feedback SDK: no feedback service is reached; the feedback screen
// is the plain stand-in ConversationActivity.
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	/** The stand-in has no server to fetch replies from. */
	public void sync() {
	}

	public void startFeedbackActivity() {
		context.startActivity(new Intent(context, ConversationActivity.class));
	}
}
