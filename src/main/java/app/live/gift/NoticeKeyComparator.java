/*
 * Orders MailListItem objects by ascending id using the id's own compareTo. NoticeSyncTask uses it
 * to sort its items.
 */
package app.live.gift;

import java.util.Comparator;

class NoticeKeyComparator implements Comparator
{
	final NoticeSyncTask    owner;

	NoticeKeyComparator(NoticeSyncTask owner)
	{
		this.owner = owner;
	}

	@Override
	public int compare(Object lhs, Object rhs)
	{
		return this.compareByKey((MailListItem)lhs, (MailListItem)rhs);
	}

	public int compareByKey(MailListItem lhs, MailListItem rhs)
	{
		return lhs.getId().compareTo(rhs.getId());
	}
}
