/*
 * Exercises the GUI end to end: each test puts a purchase log into its text area, clicks a button
 * located by its label, and compares the console text. The button is found by a depth-first walk
 * of the window's component tree that starts from the text area's window.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Drives the real window: text goes into the upper area, the button found by its
 * label is clicked, and the lower console is read.
 */
public class GUITest {

	/**
	 * Worked totals: 1200+1400+400+4000 = 7000 overall, 2600 in 2025 and 4400 in 2026. Hour 14
	 * holds 1200+400+4000 = 5600, which is 80% of 7000. The expected dollar values divide G1C by
	 * 80, so 7000 gives 87.5, shown as about $88.
	 */
	private static final String LOG = "Joker Mystery Box 3 x3\t1,200 G1C\t2025-03-01 14:05\n"
			+ "Premium 30 days\t1,400 G1C\t2025-06-10 09:30\n"
			+ "Joker Mystery Box 12\t400 G1C\t2026-01-02 14:45\n"
			+ "Joker Mystery Box 5 Pack x10\t4,000 G1C\t2026-02-02 14:50\n";

	private final GUI gui = new GUI();

	private String press(String log, String label) {
		gui.textArea.setText(log);
		// doClick runs the button's listeners before returning, so the console read below already
		// holds their output.
		button(SwingUtilities.getWindowAncestor(gui.textArea), label).doClick();
		return gui.console.getText();
	}

	/**
	 * Returns the first match in component order, searching nested containers before later
	 * siblings, or null when no button has the label.
	 */
	private static JButton button(Container container, String label) {
		for (Component component : container.getComponents()) {
			if (component instanceof JButton && ((JButton) component).getText().equals(label)) {
				return (JButton) component;
			}
			if (component instanceof Container) {
				JButton found = button((Container) component, label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void spentTotalsCreditsHoursAndYears() {
		assertEquals("You have spent 7000 G1C in total\n"
				+ "Which equals about $88\n"
				+ "Most G1C spent between: 14:00-14:59 / 5600 G1C / 80.00%\n"
				+ "--- Detailed info ---\n"
				+ "Spent 2600 G1C in 2025 ($32.50)\n"
				+ "Spent 4400 G1C in 2026 ($55.00)\n", press(LOG, "G1C Spent"));
	}

	@Test
	public void jokerBoxesCountsQuantitiesPacksAndTypes() {
		assertEquals("You have spent 5600 G1C on Joker Boxes\n"
				+ "You have bought 14 Joker Boxes in total\n"
				+ "You have bought 1 Joker Box packs\n"
				+ "--- Detailed info ---\n"
				+ "Joker Box 3 ::: 3\n"
				+ "Joker Box 5 ::: 10\n"
				+ "Joker Box 12 : 1\n", press(LOG, "Joker Boxes"));
	}

	@Test
	public void emptyInputLeavesTheConsoleAsItWas() {
		gui.console.setText("earlier");
		assertEquals("earlier", press("", "G1C Spent"));
		assertEquals("earlier", press("", "Joker Boxes"));
	}

	@Test
	public void equalHourTotalsShareFirstPlace() {
		// Two hours of 800 each give 1600 in total, so each hour holds 50.00%.
		assertTrue(press("A\t800 G1C\t2025-01-01 10:00\nB\t800 G1C\t2025-01-01 22:15", "G1C Spent")
				.contains("Most G1C spent between:\n(Shared first place)\n"
						+ "10:00-10:59 / 800 G1C / 50.00%\n22:00-22:59 / 800 G1C / 50.00%\n"));
	}

	@Test
	public void lineWithFewerThanThreeColumnsStopsSpent() {
		gui.console.setText("earlier");
		// The second line has only two tab-separated columns, so reading a third one throws; the
		// console still reads "earlier" afterwards.
		assertThrows(ArrayIndexOutOfBoundsException.class,
				() -> press("A\t800 G1C\t2025-01-01 10:00\nB\t800 G1C", "G1C Spent"));
		assertEquals("earlier", gui.console.getText());
	}
}
