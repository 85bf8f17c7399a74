/*
 * Drives the Advent of Code screen through Minecraft.play in a fresh temporary game directory: J
 * opens the screen, then clicks, typing and pastes act on it, and a "look" frame gives the text
 * and rectangles it draws. The asserted pixel positions pin down the layout.
 */
package com.oblerix.roadworks.ui.advent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.oblerix.roadworks.Roadworks;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Plays the stand-in game as a player: loads the mod, presses J, clicks, pastes, and reads what the screen draws
class AdventOfCodeTest {
    /**
     * With lists whose top is at y 40, y 58 is row 1 and y 70 is row 2; x 15 hits the day list and
     * x 45 the part list, whose row n shows part n.
     */
    private static final String DAY_2 = "click 15 58";
    private static final String PART_1 = "click 45 58";
    private static final String PART_2 = "click 45 70";

    @TempDir
    Path gameDir;
    private Minecraft game;

    /**
     * Each call reloads the mod and re-reads config/roadworks.json, which theConfigSetsTheColours
     * relies on.
     */
    private String open() throws Exception {
        this.game = Minecraft.start(Roadworks.class, this.gameDir.toFile());
        this.game.play("key J");
        return this.game.play("look");
    }

    private void solve(String... lines) throws Exception {
        Path input = this.gameDir.resolve("input.txt");
        Files.write(input, String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        this.game.play("paste " + input);
        this.game.play("key RETURN");
    }

    private AdventOfCode screen() {
        return (AdventOfCode) Minecraft.func_71410_x().field_71462_r;
    }

    // The text drawn at x,y in the next frame
    private String textAt(int x, int y) throws Exception {
        // #FFFFFFFF is the default text colour, so only text drawn in it is found.
        String prefix = "text " + x + "," + y + " #FFFFFFFF ";
        for (String line : this.game.play("look").split("\n")) {
            if (line.startsWith(prefix)) return line.substring(prefix.length());
        }
        return null;
    }

    // The text at x,y once it is no longer the one before, as a solver thread writes it
    private String await(int x, int y, String before) throws Exception {
        // After five seconds the current text is returned, so the assertion fails on it instead of
        // hanging.
        long deadline = System.currentTimeMillis() + 5000;
        while (before.equals(textAt(x, y)) && System.currentTimeMillis() < deadline) Thread.sleep(10);
        return textAt(x, y);
    }

    @Test
    void jOpensTheScreenWithDaysAndPartsAndEscapeClosesIt() throws Exception {
        String screen = open();
        assertTrue(screen.contains(" Maple Forge\n") && screen.contains(" Advent of Cancer\n"), screen);
        // Row n of a list at y 40 draws its text at 40 + 12n + 2, so day 1 is at 42 and part 0 at
        // 42.
        for (int day = 1; day <= 25; day++) assertEquals(String.valueOf(day), textAt(4, 30 + 12 * day));
        for (int part = 0; part <= 2; part++) assertEquals(String.valueOf(part), textAt(34, 42 + 12 * part));
        this.game.play("key ESCAPE");
        assertEquals("", this.game.play("look"));
    }

    @Test
    void aDayOpensOnItsIntroductionAndTheSidebarKeepsItSelected() throws Exception {
        open();
        assertEquals("Chronal Calibration Introduction", textAt(65, 45));
        assertEquals("December 25th.", textAt(65, 225));
        this.game.play(DAY_2);
        assertEquals("Inventory Management System Introduction", textAt(65, 45));
        assertEquals("You stop falling through time, catch your breath, and check the screen on ", textAt(65, 65));
        // Selects the third day, which has no text; the click at 350 then lands at (350 - 40) / 12
        // = 25, past the 25 rows, so the highlight stays at 64 to 76.
        this.game.play("click 15 70");
        this.game.play("click 15 350");
        assertEquals("Unknown Part", textAt(65, 45));
        assertTrue(this.game.play("look").contains("rect 0,64 30,76 #FF2E2E2E\n"));
    }

    @Test
    void day1Part1SumsTheChanges() throws Exception {
        open();
        this.game.play(PART_1);
        this.game.play("key RETURN");
        assertEquals("Output here", textAt(67, 132));
        solve("+1", "-2", "+3", "+1");
        assertEquals("3", textAt(67, 132));
        assertEquals(6, screen().partElements.size());
        this.game.play(PART_1);
        // Each "\r" plus the join makes a CRLF ending and "" a blank line; both are ignored, so 1
        // - 2 + 3 = 2.
        solve("+1\r", "", "-2\r", "+3");
        assertEquals("2", textAt(67, 132));
        this.game.play(PART_1);
        solve("+1", "x");
        assertEquals("Invalid input", textAt(67, 132));
    }

    @Test
    void theInputBoxTakesTypingAndBackspaceAndTheOutputBoxDoesNot() throws Exception {
        open();
        this.game.play(PART_1);
        this.game.play("type +7");
        this.game.play("key BACK");
        this.game.play("key BACK");
        this.game.play("type -4");
        assertEquals("Output here", textAt(67, 132));
        this.game.play("key RETURN");
        assertEquals("-4", textAt(67, 132));
    }

    @Test
    void day1Part2FindsTheFirstFrequencyReachedTwice() throws Exception {
        open();
        this.game.play(PART_2);
        // Totals run 3, 6, 10, 8, 4, then the list repeats: 7, 10, and 10 is the first total seen
        // twice.
        solve("+3", "+3", "+4", "-2", "-4");
        assertEquals("10", await(172, 132, "Output here"));
        assertEquals("10", textAt(67, 132));
        this.game.play(PART_2);
        solve("+1", "-1");
        // Totals go 1, 0, and the start of 0 counts as seen once, so the answer is 0.
        assertEquals("0", await(172, 132, "Output here"));
        this.game.play(PART_2);
        solve("+3\r", "", "-1\r", "-1");
        assertEquals("3", await(172, 132, "Output here"));
        this.game.play(PART_2);
        solve("x");
        assertEquals("Invalid input", await(172, 132, "Output here"));
        this.game.play(PART_2);
        solve("+1");
        // With "+1" no total repeats, so the worker keeps running; this waits until it has changed
        // the text at 67,132.
        await(67, 132, "0");
        Thread worker = screen().thread;
        this.game.play("type 0");
        worker.join(5000);
        assertEquals("Output here", textAt(172, 132));
        // Leaving by another part, by the first day (y 46 is row 0) or by Escape must end the
        // worker within the join.
        for (String leave : new String[]{PART_1, "click 15 46", "key ESCAPE"}) {
            this.game.play(PART_2);
            solve("+1");
            await(67, 132, "0");
            worker = screen().thread;
            this.game.play(leave);
            worker.join(5000);
            assertFalse(worker.isAlive(), leave);
        }
    }

    @Test
    void day2Part1MultipliesTheIdsWithTwoAndThreeOfALetter() throws Exception {
        open();
        this.game.play(DAY_2);
        this.game.play(PART_1);
        solve("abcdef", "bababc", "abbcde", "abcccd", "aabcdd", "abcdee", "ababab");
        // Four ids have a letter exactly twice and three have one exactly three times: 4 * 3 = 12.
        assertEquals("12", textAt(117, 132));
    }

    @Test
    void day2Part2KeepsTheLettersWhereTheTwoIdsAgree() throws Exception {
        open();
        this.game.play(DAY_2);
        this.game.play(PART_2);
        solve("abcde", "fghij", "klmno", "pqrst", "fguij", "axcye", "wvxyz");
        // fghij and fguij differ only at index 2, which leaves fgij.
        assertEquals("fgij", textAt(117, 132));
        this.game.play(PART_2);
        solve("abcac", "xyzzy", "abdac");
        assertEquals("abac", textAt(117, 132));
        this.game.play(PART_2);
        solve("abcde\r", "", "abcd\r", "abxde");
        assertEquals("abde", textAt(117, 132));
        this.game.play(PART_2);
        solve("abc", "xyz");
        // No pair differs in a single letter, so the output is empty.
        assertEquals("", textAt(117, 132));
    }

    @Test
    void theConfigSetsTheColours() throws Exception {
        assertTrue(open().contains("rect 30,40 640,360 #FF191919\n"));
        Files.createDirectories(this.gameDir.resolve("config"));
        Files.write(this.gameDir.resolve("config/roadworks.json"), new byte[0]);
        assertTrue(open().contains("rect 30,40 640,360 #FF191919\n"));
        // -16744448 is 0xFF008000 as a signed int, which the header then draws; light mode makes
        // the body white.
        Files.write(this.gameDir.resolve("config/roadworks.json"),
                "{\"colorMode\": \"light\", \"primaryColor\": -16744448}".getBytes(StandardCharsets.UTF_8));
        String screen = open();
        assertTrue(screen.contains("rect 0,0 640,40 #FF008000\nrect 30,40 640,360 #FFFFFFFF\n"), screen);
        assertTrue(screen.contains("text 35,6 #FFFFFFFF Maple Forge\n"), screen);
    }
}
