/*
 * Swing window where a purchase log is pasted into the upper text area and one of two buttons
 * turns it into a summary in the read-only lower area. Both summaries split the text into lines,
 * then each line into tab-separated columns: column 0 is the product name, column 1 starts with
 * the price in G1C, and column 2 is a timestamp. Each click recomputes everything from the current
 * text, and empty input leaves the lower area unchanged.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class GUI implements ActionListener {

	/**
	 * Input area for the pasted log; `console` is where results are shown.
	 */
	protected JTextArea textArea;
	protected JTextArea console;
	private JButton spent, jokerBoxes;

	public static void main(String[] args) {
		new GUI();
	}

	public GUI() {
		JFrame frame = new JFrame("APB Purchase History Tool v4");
		JPanel panel = new JPanel(new BorderLayout());
		textArea = new JTextArea(30, 60);
		console = new JTextArea(10, 50);
		console.setEditable(false);
		JScrollPane scrollPane = new JScrollPane(textArea);
		JScrollPane scrollPane1 = new JScrollPane(console);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(false);

		spent = new JButton("G1C Spent");
		jokerBoxes = new JButton("Joker Boxes");

		spent.addActionListener(this);
		jokerBoxes.addActionListener(this);

		// In left-to-right orientation the two buttons sit west and east, between the input area
		// above and the output area below.
		panel.add(scrollPane, BorderLayout.PAGE_START);
		panel.add(spent, BorderLayout.BEFORE_LINE_BEGINS);
		panel.add(jokerBoxes, BorderLayout.AFTER_LINE_ENDS);
		panel.add(scrollPane1, BorderLayout.PAGE_END);

		frame.add(panel);
		frame.pack();
		frame.setResizable(false);
		frame.setVisible(true);
		// Closing the window ends the whole program.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	/**
	 * Method for calculating the total G1C spent and the most common time to shop
	 * things
	 */
	public void calculateTotal() {
		double amount = 0;
		Map<Integer, Double> years = new TreeMap<Integer, Double>();
		Map<Integer, Double> spentPerHour = new TreeMap<Integer, Double>();
		// Assumes every line has at least three tab-separated columns.
		if (!textArea.getText().equals("")) {
			String[] purchaseLog = textArea.getText().split("\\n");

			for (int i = 0; i < purchaseLog.length; i++) {
				String[] line = purchaseLog[i].split("\t");
				String[] creditPart = line[1].split(" ");
				// Year is the first four characters of the timestamp; hour is taken from
				// characters 11 to 13 with non-digits removed, so "2015-03-07 09:12" gives hour 9.
				int year = Integer.parseInt(line[2].substring(0, 4));
				int hour = Integer.parseInt(line[2].substring(11, 14).replaceAll("[^0-9]", ""));
				// Only the first space-separated token of the price column is used, with any
				// non-digit characters stripped.
				creditPart[0] = creditPart[0].replaceAll("[^0-9]", "");
				double tempAmount = Integer.parseInt(creditPart[0]);
				amount = amount + tempAmount;
				Double timeCounter = spentPerHour.get(hour);

				if (timeCounter != null) {
					timeCounter = timeCounter + tempAmount;
				} else {
					timeCounter = tempAmount;
				}

				spentPerHour.put(hour, timeCounter);

				// Year Specific
				Double tempCredit = years.get(year);

				if (tempCredit != null) {
					tempCredit = tempCredit + tempAmount;
				} else {
					tempCredit = tempAmount;
				}

				years.put(year, tempCredit);
			}

			// Calculating the estimated money
			double money = (amount * 5.00) / 400;

			// Finding the most common time to buy stuff
			double mostSpent = -1.00;
			// A strictly larger hour total starts a new list of leaders, while an equal total is
			// added to it, so ties are kept. Starting from -1 makes the first hour always a
			// leader, and `TreeMap` order lists tied hours in ascending order.
			ArrayList<Integer> timesMostSpent = new ArrayList<Integer>();

			for (Map.Entry<Integer, Double> entry : spentPerHour.entrySet()) {
				if (entry.getValue() > mostSpent) {
					timesMostSpent = new ArrayList<Integer>();
					mostSpent = entry.getValue();
					timesMostSpent.add(entry.getKey());
				} else if (entry.getValue() == mostSpent) {
					timesMostSpent.add(entry.getKey());
				}
			}

			StringBuilder builder = new StringBuilder();

			builder.append("You have spent " + String.format("%.0f", amount) + " G1C in total" + "\n");
			builder.append("Which equals about $" + String.format("%.0f", money) + "\n");

			if (timesMostSpent.size() > 1) {
				builder.append("Most G1C spent between:\n(Shared first place)\n");
			} else {
				builder.append("Most G1C spent between: ");
			}

			for (int i = 0; i < timesMostSpent.size(); i++) {
				// The share is the hour's total over the grand total: 200 of 800 G1C prints
				// 25.00%.
				builder.append(timesMostSpent.get(i) + ":00-" + timesMostSpent.get(i) + ":59 / "
						+ String.format("%.0f", spentPerHour.get(timesMostSpent.get(i))) + " G1C / "
						+ String.format("%.2f", (spentPerHour.get(timesMostSpent.get(i)) / amount) * 100) + "%"
						+ "\n");
			}

			builder.append("--- Detailed info ---\n");

			for (Map.Entry<Integer, Double> entry : years.entrySet()) {
				// Uses the same conversion as the total above: 800 G1C gives $10.00.
				String s = String.format("%.2f", (entry.getValue() * 5.00) / 400);
				builder.append("Spent " + String.format("%.0f", entry.getValue()) + " G1C in " + entry.getKey() + " ($"
						+ s + ")" + "\n");
			}

			console.setText(builder.toString());
		}
	}

	/**
	 * Method for the Joker Boxes to count how many have been bought
	 */
	public void jokerBoxes() {
		int nbrOfBoxes = 0, nbrOfPacks = 0, credits = 0, amount = 0;
		// Running box counts indexed by box type number, which must be below 100.
		int[] amountPerType = new int[100];

		if (!textArea.getText().equals("")) {
			String[] lines = textArea.getText().split("\\n");

			for (int i = 0; i < lines.length; i++) {
				String[] parts = lines[i].split("\t");

				// Only lines whose name starts with "Joker Mystery Box" followed by a digit from 1
				// to 9 are counted.
				if (parts[0].matches("Joker Mystery Box [1-9].*")) {
					String product = parts[0];
					amount = 0;

					if (product.contains("Pack")) {
						nbrOfPacks++;
					}

					// "Joker Mystery Box 3" is 19 characters long, so a bare single-box name
					// counts as 1. Longer names lose the prefix plus the next two characters, and
					// every digit run left is summed: "Joker Mystery Box 3 Pack of 5" leaves "Pack
					// of 5", which gives 5.
					if (product.length() > 20) {
						String[] boxAndNbrSplit = product.split("Joker Mystery Box [1-9].");
						String productWithoutJMBx = boxAndNbrSplit[1];
						Scanner numberScanner = new Scanner(productWithoutJMBx).useDelimiter("[^0-9]");

						while (numberScanner.hasNext()) {
							String nextNbr = numberScanner.next();
							// Adjacent non-digit delimiters yield empty tokens, which are skipped.
							if (!nextNbr.equals("")) {
								amount = amount + Integer.parseInt(nextNbr);
							}
						}
					} else {
						amount = 1;
					}

					nbrOfBoxes = nbrOfBoxes + amount;
					String[] afterPrefix = product.split("Joker Mystery Box ");
					String[] typeWords = afterPrefix[1].split(" ");
					// The type is the first word after the prefix, so "Joker Mystery Box 12 ..."
					// adds to slot 12.
					amountPerType[Integer.parseInt(typeWords[0])] = amountPerType[Integer.parseInt(typeWords[0])] + amount;
					String[] price = parts[1].split(" ");
					price[0] = price[0].replaceAll("[^0-9]", "");
					credits = credits + Integer.parseInt(price[0]);
				}
			}

			StringBuilder builder = new StringBuilder();
			builder.append("You have spent " + credits + " G1C on Joker Boxes" + "\n");
			builder.append("You have bought " + nbrOfBoxes + " Joker Boxes in total" + "\n");
			builder.append("You have bought " + nbrOfPacks + " Joker Box packs" + "\n");

			builder.append("--- Detailed info ---\n");

			for (int i = 0; i < amountPerType.length; i++) {
				if (amountPerType[i] > 0) {
					String separator = " ::: ";
					// One-digit types get a wider separator than two-digit types.
					if (i > 9) {
						separator = " : ";
					}
					builder.append("Joker Box " + i + separator + amountPerType[i] + "\n");
				}
			}

			console.setText(builder.toString());
		}
	}

	/**
	 * Union between buttons and methods
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Picks the summary by comparing the event source with each button.
		if (e.getSource().equals(spent)) {
			calculateTotal();
		}
		if (e.getSource().equals(jokerBoxes)) {
			jokerBoxes();
		}
	}
}
