/*
 * Posts an empty message to activity.handler each time it runs, which turns a delayed post into a
 * handler message.
 */
package com.dorvafen.vipcard.activity;

class WelcomeTickTask
	implements Runnable
{
	final WelcomeActivity activity;

	WelcomeTickTask(WelcomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.handler.obtainMessage().sendToTarget();
	}
}
