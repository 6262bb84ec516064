/*
 * Runnable that carries one event type and one payload, and when it runs hands both unchanged to
 * the target dispatcher's dispatchEvent.
 */
package app.live.gift;

class DispatchTask2 implements Runnable
	{
		final EventDispatcher target;
		final byte eventType;
		final Object payload;

		DispatchTask2 ( EventDispatcher target, byte eventType, Object payload )
		{
			this.target = target;
			this.eventType = eventType;
			this.payload = payload;
		}

		@Override
		public void run ( )
		{
			this.target.dispatchEvent ( eventType, payload );
		}
	}
