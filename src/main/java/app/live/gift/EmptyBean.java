/*
 * Has no fields or behavior beyond an explicit no-argument constructor.
 */
package app.live.gift;

public class EmptyBean {
	public EmptyBean() {
		super();
	}
}
