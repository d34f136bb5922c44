/*
 * Holds a row's title and whether its indicator is shown; highlighting is off unless the
 * two-argument constructor sets it.
 */
package unnamed;

public class RowItem {

	private String title;
	private boolean highlighted = false;

	public RowItem(String title) {
		this.title = title;
		this.highlighted = false;
	}

	public RowItem(String title, boolean highlighted) {
		this.title = title;
		this.highlighted = highlighted;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

}
