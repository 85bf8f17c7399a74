/*
 * Builds a screen that lists 25 puzzle days in a sidebar. Choosing a day shows that day's parts in
 * a second column, and choosing a part shows its story text or input boxes that compute an answer.
 * initElements creates the fixed elements and the day list. drawScreen rebuilds the part list and
 * the part content whenever dayElements or partElements is empty, so the selection callbacks only
 * clear those lists and reset the selection for the next frame. Content exists only for days 1 and
 * 2, and the day 1 part 2 search runs on a worker thread that stops once the volatile thread field
 * no longer points to it.
 */
package com.oblerix.roadworks.ui.advent;

import com.oblerix.roadworks.Roadworks;
import com.oblerix.roadworks.ui.ConfigGUI;
import com.oblerix.roadworks.ui.ElementGui;
import com.oblerix.roadworks.ui.element.Element;
import com.oblerix.roadworks.ui.element.InputElement;
import com.oblerix.roadworks.ui.element.LabelElement;
import com.oblerix.roadworks.ui.element.ListElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.client.gui.Gui;

public class AdventOfCode extends ElementGui {
    /**
     * Shared by every instance of the screen and filled once by the static block. A day's position
     * in this list is its day number minus one, which is how the sidebar's selected index maps
     * back to a Day.
     */
    private static List<Day> days = new ArrayList<>();

    static {
        // Each of the 25 days gets parts numbered 0, 1 and 2, so a part's number equals its index
        // in the day's list. drawScreen treats part 0 as the introduction and selects it on its
        // own.
        days.add(new Day(1).addPart(0).addPart(1).addPart(2));
        days.add(new Day(2).addPart(0).addPart(1).addPart(2));
        days.add(new Day(3).addPart(0).addPart(1).addPart(2));
        days.add(new Day(4).addPart(0).addPart(1).addPart(2));
        days.add(new Day(5).addPart(0).addPart(1).addPart(2));
        days.add(new Day(6).addPart(0).addPart(1).addPart(2));
        days.add(new Day(7).addPart(0).addPart(1).addPart(2));
        days.add(new Day(8).addPart(0).addPart(1).addPart(2));
        days.add(new Day(9).addPart(0).addPart(1).addPart(2));
        days.add(new Day(10).addPart(0).addPart(1).addPart(2));
        days.add(new Day(11).addPart(0).addPart(1).addPart(2));
        days.add(new Day(12).addPart(0).addPart(1).addPart(2));
        days.add(new Day(13).addPart(0).addPart(1).addPart(2));
        days.add(new Day(14).addPart(0).addPart(1).addPart(2));
        days.add(new Day(15).addPart(0).addPart(1).addPart(2));
        days.add(new Day(16).addPart(0).addPart(1).addPart(2));
        days.add(new Day(17).addPart(0).addPart(1).addPart(2));
        days.add(new Day(18).addPart(0).addPart(1).addPart(2));
        days.add(new Day(19).addPart(0).addPart(1).addPart(2));
        days.add(new Day(20).addPart(0).addPart(1).addPart(2));
        days.add(new Day(21).addPart(0).addPart(1).addPart(2));
        days.add(new Day(22).addPart(0).addPart(1).addPart(2));
        days.add(new Day(23).addPart(0).addPart(1).addPart(2));
        days.add(new Day(24).addPart(0).addPart(1).addPart(2));
        days.add(new Day(25).addPart(0).addPart(1).addPart(2));
    }

    /**
     * Holds the elements built for the selected day, which is only the part list, so they can be
     * removed when another day is chosen. An empty list tells drawScreen to rebuild it.
     */
    protected List<Element<AdventOfCode>> dayElements = new ArrayList<>();
    /**
     * Holds the elements shown for the selected part. Their order matters: the input callbacks
     * fetch their output boxes by position with get(4) or get(5), so adding an element before
     * those boxes shifts the indexes.
     */
    protected List<Element<AdventOfCode>> partElements = new ArrayList<>();

    protected Day selectedDay;
    protected Day.Part selectedPart;
    protected LabelElement<AdventOfCode> partLabel;
    protected ListElement<AdventOfCode> partsList;

    /**
     * Holds the day 1 part 2 worker. It is volatile because the worker reads it from its own
     * thread to decide whether to keep going, while the screen writes null or a newer thread to
     * it.
     */
    protected volatile Thread thread;

    @Override
    protected void initElements() {
        this.addElement(new LabelElement<>(this, "Maple Forge", 35, 6));
        this.addElement(new LabelElement<>(this, "Advent of Cancer", 35, 26));

        // Day sidebar with one entry per day, labelled with the day number. Its callback builds
        // nothing: it only resets what depends on the day, and the next drawScreen sees the empty
        // lists and the null part and rebuilds them.
        this.addElement(
                new ListElement<>(
                        this,
                        0,
                        40, 30,
                        this.field_146295_m - 40,
                        days.stream().map(Day::getDay).map(String::valueOf).collect(Collectors.toList()),
                        list -> {
                            this.selectedDay = days.get(list.getSelectedIndex());
                            // Each element is removed from the screen before the list is cleared.
                            // Otherwise the old day's part list and content would stay on screen
                            // with no reference left to remove them.
                            this.dayElements.forEach(this::removeElement);
                            this.dayElements.clear();
                            this.partElements.forEach(this::removeElement);
                            this.partElements.clear();
                            this.selectedPart = null;
                            // Dropping the reference stops a running duplicate search, which only
                            // continues while it is the current value of this field.
                            this.thread = null;
                            return true;
                        }
                ).withPersistence(true).withColorScheme(ConfigGUI.SIDEBAR)
        );

        // Clears any day or part elements left from an earlier call, so drawScreen starts from
        // empty lists.
        this.dayElements.forEach(this::removeElement);
        this.partElements.forEach(this::removeElement);
        this.dayElements.clear();
        this.partElements.clear();
        this.thread = null;

        this.partLabel = new LabelElement<>(this, "TBC", 65, 45);
        this.addElement(this.partLabel);
        // Starts on day 1 with no part selected; drawScreen then selects part 0 on the first
        // frame.
        this.selectedDay = days.get(0);
    }

    @Override
    public void drawScreen(float mouseX, float mouseY, float partialTicks) {
        // The second fill starts at x 30 and y 40, the same position given to the part list below.
        Gui.func_73734_a(0, 0, this.field_146294_l, 40, this.getTopBackgroundColor());
        Gui.func_73734_a(30, 40, this.field_146294_l, this.field_146295_m, this.getContentBackgroundColor());

        int x = 30;
        int y = 40;
        // Runs only while dayElements is empty, which is on the first frame and after a day
        // change. A day with no parts leaves the list empty, so this check repeats every frame
        // without effect.
        if (this.dayElements.isEmpty()) {
            if (!this.selectedDay.getParts().isEmpty()) {
                this.partsList = (ListElement<AdventOfCode>) new ListElement<>(this,
                        x, y, 30, this.field_146295_m - y,
                        this.selectedDay.getParts().stream().map(Day.Part::getPart).map(String::valueOf).collect(Collectors.toList()),
                        list -> {
                            // Maps the selected row back to a Part by index. It then clears the
                            // part content and the worker reference, so the new part is built on
                            // the next pass.
                            this.selectedPart = this.selectedDay.getParts().get(list.getSelectedIndex());
                            partElements.forEach(this::removeElement);
                            partElements.clear();
                            this.thread = null;
                            return true;
                        }).withColorScheme(ConfigGUI.SIDEBAR);
                this.dayElements.add(this.partsList);
            }

            this.dayElements.forEach(this::addElement);
        }

        // With no part selected, the label is set and part 0 is chosen if it is the day's first
        // part. Every configured day starts with part 0, so the block below overwrites this label
        // in the same frame.
        if (this.selectedPart == null) {
            this.partLabel.setText("No Part Selected");

            if (!this.selectedDay.getParts().isEmpty()) {
                Day.Part part = this.selectedDay.getParts().get(0);
                if (part.getPart() == 0) this.selectedPart = part;
            }
        }

        // Runs once per selection, because filling partElements stops it. For days other than 1
        // and 2 nothing is added, so the label stays "Unknown Part" and this block runs again
        // every frame.
        if (this.selectedPart != null && this.partElements.isEmpty()) {
            this.partLabel.setText("Unknown Part");
            if (this.selectedDay.getDay() == 1) {
                if (this.selectedPart.getPart() == 0) {
                    this.partLabel.setText("Chronal Calibration Introduction");
                    // Lines are placed 10 pixels apart from y 65: index 0 at 65 and index 17, the
                    // trailing blank line, at 235.
                    int startY = 65;
                    String[] strings = new String[]{
                            "\"We've detected some temporal anomalies,\" one of Santa's Elves at the ",
                            "Temporal Anomaly Research and Detection Instrument Station tells you. She ",
                            "sounded pretty worried when she called you down here. \"At 500-year ",
                            "intervals into the past, someone has been changing Santa's history!\"",
                            "",
                            "\"The good news is that the changes won't propagate to our time stream for ",
                            "another 25 days, and we have a device\" - she attaches something to your ",
                            "wrist - \"that will let you fix the changes with no such propagation delay. ",
                            "It's configured to send you 500 years further into the past every few days; ",
                            "that was the best we could do on such short notice.\"",
                            "",
                            "\"The bad news is that we are detecting roughly fifty anomalies throughout ",
                            "time; the device will indicate fixed anomalies with stars. The other bad ",
                            "news is that we only have one device and you're the best person for the ",
                            "job! Good lu--\" She taps a button on the device and you suddenly feel like ",
                            "you're falling. To save Christmas, you need to get all fifty stars by ",
                            "December 25th.",
                            ""};

                    for (int index = 0; index < strings.length; index++) {
                        String text = strings[index];
                        this.partElements.add(new LabelElement<>(this, text, 65, startY + (10 * index)));
                    }
                }
                if (this.selectedPart.getPart() == 1) {
                    this.partLabel.setText("Chronal Calibration Part 1");
                    this.partElements.add(new LabelElement<>(this, "\"We've detected some temporal anomalies,\" one of Santa's Elves at the ", 65, 65));
                    this.partElements.add(new LabelElement<>(this, "Temporal Anomaly Research and Detection Instrument Station tells you. She ", 65, 75));
                    this.partElements.add(new LabelElement<>(this, "sounded pretty worried when she called you down here. \"At 500-year ", 65, 85));
                    this.partElements.add(new LabelElement<>(this, "intervals into the past, someone has been changing Santa's history!\"", 65, 95));
                    // The output box is the fifth element added (index 4), after the four labels;
                    // the cast below and the callback both rely on that position.
                    this.partElements.add(new InputElement(this, 65, 130, 200, "Output here", input -> {
                    }));
                    InputElement element = (InputElement) this.partElements.get(4);
                    element.setEditable(false);
                    // The input sits at y 115, above the output at y 130. Its callback splits the
                    // text on whitespace and adds each token as an int. Integer.parseInt accepts a
                    // leading plus sign, so "+1 -2 +3" gives 2. Any token that fails to parse,
                    // including the empty token left by whitespace-only text, shows "Invalid
                    // input". The sum is a plain int and wraps on overflow.
                    this.partElements.add(new InputElement(this, 65, 115, 200, "", input -> {
                        if (input.getText().isEmpty()) return;
                        InputElement output = (InputElement) this.partElements.get(4);
                        int sum = 0;
                        try {
                            for (String line : input.getText().trim().split("\\s+")) {
                                sum = sum + Integer.parseInt(line);
                            }
                        } catch (NumberFormatException e) {
                            output.setText("Invalid input");
                            return;
                        }
                        output.setText(String.valueOf(sum));
                    }));
                }
                if (this.selectedPart.getPart() == 2) {
                    this.partLabel.setText("Chronal Calibration Part 2");
                    this.partElements.add(new LabelElement<>(this, "\"We've detected some temporal anomalies,\" one of Santa's Elves at the ", 65, 65));
                    this.partElements.add(new LabelElement<>(this, "Temporal Anomaly Research and Detection Instrument Station tells you. She ", 65, 75));
                    this.partElements.add(new LabelElement<>(this, "sounded pretty worried when she called you down here. \"At 500-year ", 65, 85));
                    this.partElements.add(new LabelElement<>(this, "intervals into the past, someone has been changing Santa's history!\"", 65, 95));
                    // Index 4 is a read-only counter that shows the running total, and index 5 is
                    // the read-only answer; the input added after them is index 6.
                    this.partElements.add(new InputElement(this, 65, 130, 97, "0", input -> {
                    }));
                    InputElement element = (InputElement) this.partElements.get(4);
                    element.setEditable(false);
                    this.partElements.add(new InputElement(this, 170, 130, 97, "Output here", input -> {
                    }));
                    element = (InputElement) this.partElements.get(5);
                    element.setEditable(false);
                    this.partElements.add(new InputElement(this, 65, 115, 200, "", (inputElement) -> {
                        if (inputElement.getText().isEmpty()) return;
                        // Each submission creates a new worker and stores it in the field. Any
                        // previous worker then fails its currentThread check and exits.
                        this.thread = new Thread(() -> {
                            String in = inputElement.getText();
                            InputElement output = (InputElement) this.partElements.get(5);
                            InputElement counter = (InputElement) this.partElements.get(4);
                            Set<Integer> seen = new HashSet<>();
                            // The starting value 0 counts as seen, so the input "+1 -1" yields 0
                            // on its second value.
                            seen.add(0);
                            List<Integer> input = new ArrayList<>();
                            // Parsing happens on the worker. A bad token writes "Invalid input"
                            // and the worker ends without touching the counter.
                            try {
                                for (String line : in.trim().split("\\s+")) {
                                    input.add(Integer.parseInt(line));
                                }
                            } catch (NumberFormatException e) {
                                output.setText("Invalid input");
                                return;
                            }
                            int sum = 0;
                            boolean dup = false;
                            int duplicate = 0;
                            // Keeps cycling until a sum repeats, the input text is changed or the part is left
                            search:
                            while (!dup && inputElement.getText().equals(in) && this.thread == Thread.currentThread()) {
                                // Worked example: "+3 +3 +4 -2 -4" gives 3, 6, 10, 8, 4 on the
                                // first pass and 7, 10 on the second, so 10 is the first repeat.
                                // The labelled break leaves both loops at once.
                                for (int value : input) {
                                    sum = sum + value;
                                    if (seen.contains(sum)) {
                                        dup = true;
                                        duplicate = sum;
                                        break search;
                                    } else {
                                        seen.add(sum);
                                        // The counter is updated for each new sum, so a long
                                        // search shows its progress.
                                        counter.setText(String.valueOf(sum));
                                    }
                                }
                            }
                            // Reaching here without a duplicate means the input text changed or
                            // this worker was replaced or cleared, so the output is left as it is.
                            if (!dup) return;
                            counter.setText(String.valueOf(duplicate));
                            output.setText(String.valueOf(duplicate));
                        });
                        this.thread.start();
                    }));
                }
            }
            // Day 2 content uses the same layout: four labels come first so the output box lands
            // at index 4.
            if (this.selectedDay.getDay() == 2) {
                if (this.selectedPart.getPart() == 0) {
                    this.partLabel.setText("Inventory Management System Introduction");
                    int startY = 65;
                    String[] strings = new String[]{
                            "You stop falling through time, catch your breath, and check the screen on ",
                            "the device. \"Destination reached. Current Year: 1518. Current Location:",
                            "North Pole Utility Closet 83N10.\" You made it! Now, to find those ",
                            "anomalies.",
                            "",
                            "Outside the utility closet, you hear footsteps and a voice. \"...I'm not ",
                            "sure either. But now that so many people have chimneys, maybe he could ",
                            "sneak in that way?\" Another voice responds, \"Actually, we've been working ",
                            "on a new kind of suit that would let him fit through tight spaces like ",
                            "that. But, I heard that a few days ago, they lost the prototype fabric, the ",
                            "design plans, everything! Nobody on the team can even seem to remember ",
                            "important details of the project!\"",
                            "",
                            "\"Wouldn't they have had enough fabric to fill several boxes in the ",
                            "warehouse? They'd be stored together, so the box IDs should be similar. Too ",
                            "bad it would take forever to search the warehouse for two similar box ",
                            "IDs...\" They walk too far away to hear any more.",
                            ""};

                    for (int index = 0; index < strings.length; index++) {
                        String text = strings[index];
                        this.partElements.add(new LabelElement<>(this, text, 65, startY + (10 * index)));
                    }
                }
                if (this.selectedPart.getPart() == 1) {
                    this.partLabel.setText("Inventory Management System Part 1");
                    String[] strings = new String[]{
                            "You stop falling through time, catch your breath, and check the screen on ",
                            "the device. \"Destination reached. Current Year: 1518. Current Location:",
                            "North Pole Utility Closet 83N10.\" You made it! Now, to find those ",
                            "anomalies."
                    };

                    int startY = 65;

                    for (int index = 0; index < strings.length; index++) {
                        String text = strings[index];
                        this.partElements.add(new LabelElement<>(this, text, 65, startY + (10 * index)));
                    }
                    // The output box is at index 4, narrower than on day 1 and shifted right to x
                    // 115.
                    this.partElements.add(new InputElement(this, 115, 130, 100, "Output here", input -> {
                    }));
                    InputElement element = (InputElement) this.partElements.get(4);
                    element.setEditable(false);
                    this.partElements.add(new InputElement(this, 65, 115, 200, "", input -> {
                        if (input.getText().isEmpty()) return;
                        InputElement output = (InputElement) this.partElements.get(4);
                        // Multiplies the number of lines that have some character exactly twice by
                        // the number that have some character exactly three times. Lines are split
                        // on "\n" only, so the IDs must be newline-separated here. Example:
                        // "bababc", "abbcde" and "abcccd" give two lines for each count, so 2 × 2
                        // = 4. One line can count toward both factors.
                        output.setText(String.valueOf(Stream.of(input.getText().split("\n")).filter(id -> hasLetterCount(id, 2l)).count() * Stream.of(input.getText().split("\n")).filter(id -> hasLetterCount(id, 3l)).count()));
                    }));
                }
                if (this.selectedPart.getPart() == 2) {
                    this.partLabel.setText("Inventory Management System Part 2");
                    String[] strings = new String[]{
                            "You stop falling through time, catch your breath, and check the screen on ",
                            "the device. \"Destination reached. Current Year: 1518. Current Location:",
                            "North Pole Utility Closet 83N10.\" You made it! Now, to find those ",
                            "anomalies."
                    };

                    int startY = 65;

                    for (int index = 0; index < strings.length; index++) {
                        String text = strings[index];
                        this.partElements.add(new LabelElement<>(this, text, 65, startY + (10 * index)));
                    }

                    this.partElements.add(new InputElement(this, 115, 130, 100, "Output here", input -> {
                    }));
                    InputElement element = (InputElement) this.partElements.get(4);
                    element.setEditable(false);
                    this.partElements.add(new InputElement(this, 65, 115, 200, "", input -> {
                        if (input.getText().isEmpty()) return;
                        InputElement output = (InputElement) this.partElements.get(4);
                        // Unlike part 1, the IDs here are split on any whitespace.
                        String[] lines = input.getText().trim().split("\\s+");
                        String part2 = null;
                        for (int lineIndex = 0; lineIndex < lines.length; lineIndex++) {
                            // Compares every unordered pair once, since j starts after lineIndex.
                            // Identical strings and strings of different lengths are skipped.
                            for (int j = lineIndex + 1; j < lines.length; j++) {
                                String s1 = lines[lineIndex];
                                String s2 = lines[j];

                                if (!s1.equals(s2) && s1.length() == s2.length()) {
                                    int missing = 0;
                                    char[] chars1 = s1.toCharArray();
                                    char[] chars2 = s2.toCharArray();
                                    for (int charIndex = 0; charIndex < chars1.length; charIndex++) {
                                        // Stops scanning once more than one difference is found.
                                        // The check runs before the comparison, so missing can
                                        // reach 2 before the loop ends.
                                        if (missing > 1) break;
                                        if (chars1[charIndex] != chars2[charIndex]) {
                                            missing++;
                                        }
                                    }

                                    if (missing == 1) {
                                        // Keeps only the characters at matching positions, so
                                        // "fghij" and "fguij" give "fgij". The first qualifying
                                        // pair in scan order is shown and the callback returns.
                                        int[] intersect = IntStream.range(0, chars1.length).filter(index -> chars1[index] == chars2[index]).map(index -> chars1[index]).toArray();
                                        part2 = new String(intersect, 0, intersect.length);
                                        output.setText(part2);
                                        return;
                                    }
                                }
                            }
                        }

                        // Reached only if no pair differs in exactly one position, in which case
                        // part2 is still null.
                        output.setText(part2);
                    }));
                }
            }
            // Adds the built content to the screen once. The non-empty list also keeps the build
            // block from running again until a selection callback clears it.
            if (!partElements.isEmpty()) {
                this.partElements.forEach(this::addElement);
            }
        }
    }

    @Override
    public void func_146281_b() {
        // Clearing the field makes a running duplicate search exit at its next outer-loop check.
        this.thread = null;
    }

    // True if any character occurs exactly count times in the line
    private boolean hasLetterCount(String line, long count) {
        // Groups the characters by char value and counts each group as a Long. The parameter is a
        // long so that contains compares against a boxed Long, which is why callers pass 2l and
        // 3l. Example: "bababc" gives counts a 2, b 3, c 1, so it returns true for 2 and for 3.
        return line.chars()
                .boxed()
                .collect(Collectors.groupingBy(Function.identity(), Collectors.counting()))
                .values()
                .contains(count);
    }

    public int getTopBackgroundColor() {
        return Roadworks.CONFIG.getPrimaryColor();
    }

    public int getContentBackgroundColor() {
        // Any colour mode other than exactly "dark" (case-sensitive) gets the second constant.
        return Roadworks.CONFIG.getColorMode().equals("dark") ? 0xFF191919 : 0xFFFFFFFF;
    }

    public int getTextColor() {
        return Roadworks.CONFIG.getTextColor();
    }

    /**
     * A day number with its parts in the order they were added. The part list's selected index
     * indexes straight into getParts.
     */
    public static class Day {
        private int day;
        private List<Part> parts = new ArrayList<>();

        public Day(int day) {
            this.day = day;
        }

        /**
         * Returns this so parts can be chained in the static setup.
         */
        public Day addPart(int part) {
            this.parts.add(new Part(part));
            return this;
        }

        public int getDay() {
            return day;
        }

        /**
         * Returns the list itself, not a copy. drawScreen reads it each frame to build the part
         * list and to resolve the selected row.
         */
        public List<Part> getParts() {
            return parts;
        }

        /**
         * Holds only a number; drawScreen matches it against 0, 1 and 2 to decide what content to
         * show.
         */
        public static class Part {
            private int part;

            public Part(int part) {
                this.part = part;
            }

            public int getPart() {
                return part;
            }
        }
    }
}
