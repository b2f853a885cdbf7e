/*
 * Builds the set of rectangular shapes for a numbered level, each as an Android Path scaled for
 * the current screen. createGameLevelPaths stores the supplied Scaler, picks a hard-coded list of
 * rectangles by levelID, and passes each one through rectMake and then bezierMake. rectMake turns
 * origin-plus-size values into edge coordinates, and bezierMake multiplies every edge by the
 * scaler's density factor times its per-axis scale. bezierMake reads the scaler from a field, so
 * createGameLevelPaths must assign that field before any path is built, which its first statement
 * does. A level number with no case yields an empty collection.
 */
package com.torretia.puzzlelynio.model;

import android.graphics.Path;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The only state is the scale field, which each createGameLevelPaths call overwrites, so every
 * path is built with the scaler of the call that produced it.
 */
public class StaticGameLevel {
    /**
     * Converts origin-plus-size to the left, top, right, bottom form RectF takes; for example
     * rectMake(300, 5, 192, 191) gives left 300, top 5, right 492, bottom 196. The int sums become
     * floats, and every width and height passed in the cases below is positive, so right always
     * exceeds left and bottom exceeds top.
     */
    private RectF rectMake(int x, int y, int w, int h) {
        return new RectF(x, y, x + w, y + h);
    }

    /**
     * Package-private and null until createGameLevelPaths assigns it; bezierMake dereferences it,
     * so calling bezierMake before assignment, or passing a null scaler with a level that has
     * rectangles, throws a NullPointerException.
     */
    Scaler scale;
    // Scales the rectangle by the density and axis factors and wraps it in a path
    private Path bezierMake(RectF rect) {
        // A new Path for each rectangle, so the shapes in the returned collection share no path
        // state.
        Path path = new Path();
        // The same density factor feeds both axes; it is folded into each axis multiplier below
        // instead of being applied as a separate pass over the edges.
        float ratio = scale.densityFactor();

        // Vertical multiplier. With, say, a density factor of 1.5 and a y scale of 0.8, dy is 1.2,
        // so level 0's box at top 205 and bottom 321 ends up at 246 and 385.2.
        float dy = scale.getyScale()*ratio;
        // Horizontal multiplier, built the same way from the x scale; because dx and dy can
        // differ, a square in design units, such as level 0's 116 by 116 boxes, can come out
        // non-square on screen.
        float dx = scale.getxScale()*ratio;
        // The RectF passed in is changed in place. Every caller here hands over a RectF just made
        // by rectMake, so nothing else sees the change, but a RectF reused across two calls would
        // be scaled twice. Scaling the edges rather than width and height also scales the
        // position, so each shape keeps its place relative to the top-left origin.
        rect.top*=dy;
        rect.bottom*=dy;
        rect.left*=dx;
        rect.right*=dx;

        // Adds the scaled rectangle as one closed clockwise contour; every rectangle uses the same
        // direction, which affects how overlapping contours combine if these paths are later
        // merged under a non-zero winding fill.
        path.addRect(rect, Path.Direction.CW);

        return path;
    }

    /**
     * Returns one Path per rectangle of the chosen level, in listed order, since an ArrayList
     * keeps insertion order. Levels 0 through 16 have rectangles; any other value, negatives
     * included, reaches the default branch and returns an empty list that the caller may still add
     * to.
     */
    public Collection<Path> createGameLevelPaths(DisplayMetrics display, int levelID, Scaler scaler) {
        // Has to come before the switch, because every bezierMake call below reads this field; a
        // later call with another scaler replaces it for all subsequent paths.
        scale = scaler;
        // Created empty so the default branch can return it without further work.
        Collection<Path> gameLevel = new ArrayList<>();

        // Each case lists rectangles as x, y, width and height in unscaled units; horizontally
        // they stay between 0 and 800, the full width covered by level 13's first rectangle.
        // Rectangles inside a level often overlap, and nothing here checks for overlap or
        // repetition.
        switch (levelID) {
            // Level 0: ten rectangles, one at the top and three rows below; for instance (120,
            // 205, 116, 116) spans 120 to 236 across and 205 to 321 down before scaling.
            case 0:
                gameLevel.add(bezierMake(rectMake(300, 5, 192, 191)));
                gameLevel.add(bezierMake(rectMake(120, 205, 116, 116)));
                gameLevel.add(bezierMake(rectMake(339, 205, 116, 116)));
                gameLevel.add(bezierMake(rectMake(564, 205, 115, 116)));
                gameLevel.add(bezierMake(rectMake(120, 386, 116, 116)));
                gameLevel.add(bezierMake(rectMake(339, 386, 116, 116)));
                // Wider than the other boxes in its row: 489 to 754 across, leaving a gap after
                // the box ending at 455.
                gameLevel.add(bezierMake(rectMake(489, 386, 265, 116)));
                gameLevel.add(bezierMake(rectMake(55, 567, 246, 116)));
                gameLevel.add(bezierMake(rectMake(339, 567, 116, 116)));
                gameLevel.add(bezierMake(rectMake(564, 567, 115, 116)));
                break;

            // Level 1: ten rectangles listed by falling x, from 768 down to 0, with sizes from 21
            // by 21 up to the 127 by 516 strip on the left edge.
            case 1:
                gameLevel.add(bezierMake(rectMake(768, 463, 21, 21)));
                gameLevel.add(bezierMake(rectMake(685, 190, 56, 56)));
                gameLevel.add(bezierMake(rectMake(568, 601, 103, 57)));
                gameLevel.add(bezierMake(rectMake(482, 315, 172, 81)));
                gameLevel.add(bezierMake(rectMake(334, 76, 130, 130)));
                gameLevel.add(bezierMake(rectMake(319, 390, 34, 34)));
                gameLevel.add(bezierMake(rectMake(226, 544, 44, 44)));
                gameLevel.add(bezierMake(rectMake(194, 301, 48, 48)));
                gameLevel.add(bezierMake(rectMake(129, 218, 26, 26)));
                // Touches the left edge at x 0 and runs from 124 to 640 down, the tallest shape of
                // this level.
                gameLevel.add(bezierMake(rectMake(0, 124, 127, 516)));
                break;

            // Level 2: three near-square rectangles shrinking from left to right: 335 by 333, 144
            // by 145 and 65 by 65.
            case 2:
                gameLevel.add(bezierMake(rectMake(24, 227, 335, 333)));
                gameLevel.add(bezierMake(rectMake(515, 316, 144, 145)));
                gameLevel.add(bezierMake(rectMake(721, 360, 65, 65)));
                break;

            // Level 3: six rectangles listed by rising top, from 20 to 512; the last ends at 766
            // down (512 plus 254), the lowest edge in this level.
            case 3:
                gameLevel.add(bezierMake(rectMake(335, 20, 249, 132)));
                gameLevel.add(bezierMake(rectMake(315, 179, 198, 109)));
                gameLevel.add(bezierMake(rectMake(305, 299, 147, 91)));
                gameLevel.add(bezierMake(rectMake(325, 396, 28, 62)));
                gameLevel.add(bezierMake(rectMake(309, 476, 65, 46)));
                gameLevel.add(bezierMake(rectMake(171, 512, 253, 254)));
                break;

            // Level 4: seven rectangles that overlap heavily; (407, 113, 387, 386) reaches 794
            // across, while (123, 635, 533, 67) forms a wide band near the bottom.
            case 4:
                gameLevel.add(bezierMake(rectMake(4, 45, 299, 386)));
                gameLevel.add(bezierMake(rectMake(106, 425, 116, 201)));
                gameLevel.add(bezierMake(rectMake(123, 635, 533, 67)));
                gameLevel.add(bezierMake(rectMake(302, 104, 229, 226)));
                gameLevel.add(bezierMake(rectMake(295, 324, 176, 226)));
                gameLevel.add(bezierMake(rectMake(407, 113, 387, 386)));
                gameLevel.add(bezierMake(rectMake(628, 479, 141, 127)));
                break;

            // Level 5: five rectangles; the largest, 588 by 577 from (23, 78), runs to (611, 655)
            // and contains much of the one listed before it.
            case 5:
                gameLevel.add(bezierMake(rectMake(457, 1, 199, 216)));
                gameLevel.add(bezierMake(rectMake(188, 50, 502, 427)));
                gameLevel.add(bezierMake(rectMake(23, 78, 588, 577)));
                gameLevel.add(bezierMake(rectMake(628, 508, 89, 47)));
                gameLevel.add(bezierMake(rectMake(204, 557, 286, 208)));
                break;

            // Level 6: nine rectangles; the first, 91 by 123 at (156, 159), lies partly inside the
            // 189 by 197 one listed after it, which spans 15 to 204 across.
            case 6:
                gameLevel.add(bezierMake(rectMake(156, 159, 91, 123)));
                gameLevel.add(bezierMake(rectMake(15, 184, 189, 197)));
                gameLevel.add(bezierMake(rectMake(92, 348, 129, 64)));
                gameLevel.add(bezierMake(rectMake(146, 216, 284, 208)));
                gameLevel.add(bezierMake(rectMake(219, 331, 239, 205)));
                gameLevel.add(bezierMake(rectMake(297, 508, 155, 157)));
                gameLevel.add(bezierMake(rectMake(427, 588, 277, 118)));
                gameLevel.add(bezierMake(rectMake(494, 372, 117, 49)));
                gameLevel.add(bezierMake(rectMake(496, 448, 134, 32)));
                break;

            // Level 7: twenty-one rectangles in no sorted order; several start near the top with y
            // as low as 5, and (570, 616, 207, 145) reaches 777 across and 761 down.
            case 7:
                gameLevel.add(bezierMake(rectMake(33, 5, 265, 93)));
                gameLevel.add(bezierMake(rectMake(440, 192, 137, 53)));
                gameLevel.add(bezierMake(rectMake(482, 348, 203, 48)));
                gameLevel.add(bezierMake(rectMake(584, 210, 177, 75)));
                gameLevel.add(bezierMake(rectMake(601, 506, 136, 118)));
                gameLevel.add(bezierMake(rectMake(620, 284, 128, 54)));
                gameLevel.add(bezierMake(rectMake(153, 651, 136, 79)));
                gameLevel.add(bezierMake(rectMake(241, 5, 226, 97)));
                gameLevel.add(bezierMake(rectMake(223, 691, 172, 41)));
                gameLevel.add(bezierMake(rectMake(687, 463, 100, 65)));
                gameLevel.add(bezierMake(rectMake(22, 669, 112, 54)));
                gameLevel.add(bezierMake(rectMake(586, 95, 116, 86)));
                gameLevel.add(bezierMake(rectMake(448, 9, 138, 32)));
                gameLevel.add(bezierMake(rectMake(449, 442, 222, 52)));
                gameLevel.add(bezierMake(rectMake(570, 616, 207, 145)));
                gameLevel.add(bezierMake(rectMake(463, 38, 329, 29)));
                gameLevel.add(bezierMake(rectMake(655, 404, 141, 48)));
                gameLevel.add(bezierMake(rectMake(309, 124, 248, 58)));
                gameLevel.add(bezierMake(rectMake(477, 67, 223, 26)));
                gameLevel.add(bezierMake(rectMake(455, 100, 111, 22)));
                gameLevel.add(bezierMake(rectMake(167, 125, 208, 26)));
                break;

            // Level 8: eight rectangles; the widest, 551 by 194 at (9, 339), overlaps the 428 by
            // 367 one listed first.
            case 8:
                gameLevel.add(bezierMake(rectMake(168, 97, 428, 367)));
                gameLevel.add(bezierMake(rectMake(40, 541, 257, 45)));
                gameLevel.add(bezierMake(rectMake(9, 339, 551, 194)));
                gameLevel.add(bezierMake(rectMake(618, 541, 178, 124)));
                gameLevel.add(bezierMake(rectMake(498, 534, 138, 108)));
                gameLevel.add(bezierMake(rectMake(282, 614, 136, 57)));
                gameLevel.add(bezierMake(rectMake(397, 566, 114, 51)));
                gameLevel.add(bezierMake(rectMake(613, 352, 173, 152)));
                break;

            // Level 9: fifteen rectangles; (212, 303, 106, 461) is the tallest, running from 303
            // to 764 down.
            case 9:
                gameLevel.add(bezierMake(rectMake(190, 6, 130, 118)));
                gameLevel.add(bezierMake(rectMake(349, 433, 72, 66)));
                gameLevel.add(bezierMake(rectMake(337, 25, 68, 87)));
                gameLevel.add(bezierMake(rectMake(634, 696, 146, 42)));
                gameLevel.add(bezierMake(rectMake(110, 129, 126, 186)));
                gameLevel.add(bezierMake(rectMake(298, 320, 85, 89)));
                gameLevel.add(bezierMake(rectMake(304, 24, 59, 95)));
                gameLevel.add(bezierMake(rectMake(371, 32, 168, 81)));
                gameLevel.add(bezierMake(rectMake(389, 646, 168, 50)));
                gameLevel.add(bezierMake(rectMake(88, 114, 83, 65)));
                gameLevel.add(bezierMake(rectMake(133, 4, 118, 168)));
                gameLevel.add(bezierMake(rectMake(212, 303, 106, 461)));
                gameLevel.add(bezierMake(rectMake(183, 76, 380, 399)));
                gameLevel.add(bezierMake(rectMake(226, 224, 122, 137)));
                gameLevel.add(bezierMake(rectMake(233, 348, 157, 403)));
                break;

            // Level 10: forty-five rectangles, the second-longest list; sizes run from 39 by 11 to
            // the 372 by 600 shape whose right edge lands exactly on 800 (428 plus 372).
            case 10:
                gameLevel.add(bezierMake(rectMake(36, 231, 120, 37)));
                gameLevel.add(bezierMake(rectMake(36, 272, 152, 215)));
                gameLevel.add(bezierMake(rectMake(402, 433, 224, 140)));
                gameLevel.add(bezierMake(rectMake(458, 612, 252, 102)));
                gameLevel.add(bezierMake(rectMake(257, 78, 136, 306)));
                gameLevel.add(bezierMake(rectMake(17, 587, 168, 127)));
                gameLevel.add(bezierMake(rectMake(297, 536, 41, 27)));
                gameLevel.add(bezierMake(rectMake(338, 491, 70, 31)));
                gameLevel.add(bezierMake(rectMake(365, 547, 56, 74)));
                gameLevel.add(bezierMake(rectMake(428, 22, 372, 600)));
                gameLevel.add(bezierMake(rectMake(383, 510, 121, 78)));
                gameLevel.add(bezierMake(rectMake(12, 614, 44, 110)));
                gameLevel.add(bezierMake(rectMake(299, 390, 125, 106)));
                gameLevel.add(bezierMake(rectMake(179, 18, 276, 318)));
                gameLevel.add(bezierMake(rectMake(151, 421, 67, 45)));
                gameLevel.add(bezierMake(rectMake(316, 588, 72, 32)));
                gameLevel.add(bezierMake(rectMake(457, 502, 48, 54)));
                gameLevel.add(bezierMake(rectMake(312, 713, 39, 11)));
                gameLevel.add(bezierMake(rectMake(392, 610, 35, 29)));
                gameLevel.add(bezierMake(rectMake(197, 479, 65, 15)));
                gameLevel.add(bezierMake(rectMake(366, 360, 81, 51)));
                gameLevel.add(bezierMake(rectMake(200, 519, 62, 36)));
                gameLevel.add(bezierMake(rectMake(375, 328, 88, 48)));
                gameLevel.add(bezierMake(rectMake(211, 531, 156, 175)));
                gameLevel.add(bezierMake(rectMake(4, 382, 60, 73)));
                gameLevel.add(bezierMake(rectMake(4, 40, 121, 77)));
                gameLevel.add(bezierMake(rectMake(332, 506, 80, 52)));
                gameLevel.add(bezierMake(rectMake(361, 617, 137, 114)));
                gameLevel.add(bezierMake(rectMake(198, 391, 114, 136)));
                gameLevel.add(bezierMake(rectMake(629, 582, 99, 45)));
                gameLevel.add(bezierMake(rectMake(74, 463, 177, 165)));
                gameLevel.add(bezierMake(rectMake(346, 49, 137, 244)));
                gameLevel.add(bezierMake(rectMake(380, 292, 76, 51)));
                gameLevel.add(bezierMake(rectMake(188, 337, 121, 68)));
                gameLevel.add(bezierMake(rectMake(274, 463, 101, 44)));
                gameLevel.add(bezierMake(rectMake(499, 726, 73, 27)));
                gameLevel.add(bezierMake(rectMake(298, 545, 75, 59)));
                gameLevel.add(bezierMake(rectMake(413, 578, 79, 51)));
                gameLevel.add(bezierMake(rectMake(325, 562, 53, 46)));
                gameLevel.add(bezierMake(rectMake(163, 457, 40, 34)));
                gameLevel.add(bezierMake(rectMake(410, 364, 115, 88)));
                gameLevel.add(bezierMake(rectMake(702, 610, 93, 63)));
                gameLevel.add(bezierMake(rectMake(245, 498, 96, 47)));
                gameLevel.add(bezierMake(rectMake(682, 622, 51, 42)));
                gameLevel.add(bezierMake(rectMake(355, 606, 46, 50)));
                break;

    // Level 11: sixty rectangles, the longest list, so this case creates the most RectF and Path
    // objects in a single call.
    case 11:
            gameLevel.add(bezierMake(rectMake(34, 30, 129, 28)));
            gameLevel.add(bezierMake(rectMake(23, 76, 115, 53)));
            gameLevel.add(bezierMake(rectMake(4, 210, 64, 57)));
            gameLevel.add(bezierMake(rectMake(551, 637, 57, 16)));
            gameLevel.add(bezierMake(rectMake(579, 481, 35, 76)));
            gameLevel.add(bezierMake(rectMake(553, 492, 111, 157)));
            gameLevel.add(bezierMake(rectMake(625, 506, 137, 133)));
            gameLevel.add(bezierMake(rectMake(751, 606, 43, 24)));
            gameLevel.add(bezierMake(rectMake(750, 569, 48, 23)));
            gameLevel.add(bezierMake(rectMake(358, 552, 142, 119)));
            gameLevel.add(bezierMake(rectMake(442, 560, 99, 89)));
            gameLevel.add(bezierMake(rectMake(499, 540, 83, 68)));
            gameLevel.add(bezierMake(rectMake(358, 448, 132, 117)));
            gameLevel.add(bezierMake(rectMake(465, 470, 125, 95)));
            gameLevel.add(bezierMake(rectMake(541, 413, 44, 24)));
            gameLevel.add(bezierMake(rectMake(541, 403, 51, 18)));
            gameLevel.add(bezierMake(rectMake(511, 667, 48, 21)));
            gameLevel.add(bezierMake(rectMake(403, 602, 171, 130)));
            gameLevel.add(bezierMake(rectMake(545, 401, 118, 110)));
            gameLevel.add(bezierMake(rectMake(267, 434, 109, 19)));
            gameLevel.add(bezierMake(rectMake(355, 357, 81, 85)));
            gameLevel.add(bezierMake(rectMake(262, 373, 96, 15)));
            gameLevel.add(bezierMake(rectMake(330, 372, 61, 59)));
            gameLevel.add(bezierMake(rectMake(330, 270, 80, 108)));
            gameLevel.add(bezierMake(rectMake(197, 357, 139, 16)));
            gameLevel.add(bezierMake(rectMake(262, 388, 58, 19)));
            gameLevel.add(bezierMake(rectMake(271, 262, 121, 93)));
            gameLevel.add(bezierMake(rectMake(244, 171, 161, 112)));
            gameLevel.add(bezierMake(rectMake(379, 169, 110, 156)));
            gameLevel.add(bezierMake(rectMake(240, 286, 30, 60)));
            gameLevel.add(bezierMake(rectMake(251, 273, 34, 63)));
            gameLevel.add(bezierMake(rectMake(210, 286, 45, 64)));
            gameLevel.add(bezierMake(rectMake(154, 291, 66, 63)));
            gameLevel.add(bezierMake(rectMake(125, 311, 43, 42)));
            gameLevel.add(bezierMake(rectMake(65, 297, 71, 33)));
            gameLevel.add(bezierMake(rectMake(89, 272, 76, 54)));
            gameLevel.add(bezierMake(rectMake(26, 272, 77, 36)));
            gameLevel.add(bezierMake(rectMake(16, 260, 86, 21)));
            gameLevel.add(bezierMake(rectMake(62, 234, 68, 46)));
            gameLevel.add(bezierMake(rectMake(188, 249, 80, 53)));
            gameLevel.add(bezierMake(rectMake(116, 154, 172, 143)));
            gameLevel.add(bezierMake(rectMake(67, 131, 125, 123)));
            gameLevel.add(bezierMake(rectMake(61, 129, 94, 63)));
            gameLevel.add(bezierMake(rectMake(111, 44, 123, 87)));
            gameLevel.add(bezierMake(rectMake(153, 32, 211, 182)));
            gameLevel.add(bezierMake(rectMake(315, 29, 57, 74)));
            gameLevel.add(bezierMake(rectMake(335, 73, 163, 136)));
            gameLevel.add(bezierMake(rectMake(391, 288, 137, 84)));
            gameLevel.add(bezierMake(rectMake(547, 353, 63, 54)));
            gameLevel.add(bezierMake(rectMake(591, 341, 89, 96)));
            gameLevel.add(bezierMake(rectMake(669, 280, 108, 128)));
            gameLevel.add(bezierMake(rectMake(675, 273, 49, 19)));
            gameLevel.add(bezierMake(rectMake(619, 222, 71, 57)));
            gameLevel.add(bezierMake(rectMake(584, 252, 161, 109)));
            gameLevel.add(bezierMake(rectMake(467, 184, 174, 177)));
            gameLevel.add(bezierMake(rectMake(490, 87, 132, 99)));
            gameLevel.add(bezierMake(rectMake(687, 482, 54, 24)));
            gameLevel.add(bezierMake(rectMake(722, 423, 72, 14)));
            gameLevel.add(bezierMake(rectMake(672, 510, 42, 38)));
            // The largest rectangle of this level, 200 by 177, listed last, so it is the last path
            // in the returned order.
            gameLevel.add(bezierMake(rectMake(365, 343, 200, 177)));
            break;

            // Level 12: twenty rectangles; the first spans 1 to 285 across, and the largest, 318
            // by 246 at (150, 460), reaches 706 down.
            case 12:
                gameLevel.add(bezierMake(rectMake(1, 298, 284, 105)));
                gameLevel.add(bezierMake(rectMake(155, 381, 97, 79)));
                gameLevel.add(bezierMake(rectMake(98, 423, 73, 25)));
                gameLevel.add(bezierMake(rectMake(114, 443, 51, 63)));
                gameLevel.add(bezierMake(rectMake(152, 441, 63, 71)));
                gameLevel.add(bezierMake(rectMake(205, 377, 150, 131)));
                gameLevel.add(bezierMake(rectMake(326, 491, 56, 26)));
                gameLevel.add(bezierMake(rectMake(377, 527, 40, 28)));
                gameLevel.add(bezierMake(rectMake(394, 548, 29, 27)));
                gameLevel.add(bezierMake(rectMake(406, 551, 75, 55)));
                gameLevel.add(bezierMake(rectMake(150, 460, 318, 246)));
                gameLevel.add(bezierMake(rectMake(278, 654, 187, 106)));
                gameLevel.add(bezierMake(rectMake(420, 545, 115, 149)));
                gameLevel.add(bezierMake(rectMake(270, 336, 313, 231)));
                gameLevel.add(bezierMake(rectMake(540, 375, 214, 215)));
                gameLevel.add(bezierMake(rectMake(524, 345, 204, 156)));
                gameLevel.add(bezierMake(rectMake(386, 278, 220, 128)));
                gameLevel.add(bezierMake(rectMake(429, 229, 247, 141)));
                gameLevel.add(bezierMake(rectMake(613, 298, 116, 80)));
                gameLevel.add(bezierMake(rectMake(636, 259, 155, 74)));
                break;

            // Level 13: seven rectangles; the first covers 0 to 800 across and 0 to 580 down, and
            // every later one overlaps it at least in part, down to (612, 577), whose top lies 3
            // units above its bottom edge.
            case 13:
                gameLevel.add(bezierMake(rectMake(0, 0, 800, 580)));
                gameLevel.add(bezierMake(rectMake(11, 430, 306, 148)));
                gameLevel.add(bezierMake(rectMake(318, 450, 249, 108)));
                gameLevel.add(bezierMake(rectMake(235, 413, 444, 354)));
                gameLevel.add(bezierMake(rectMake(627, 528, 106, 61)));
                gameLevel.add(bezierMake(rectMake(612, 577, 84, 54)));
                gameLevel.add(bezierMake(rectMake(653, 492, 142, 225)));
                break;

            // Level 14: seventeen rectangles; (312, 510, 488, 187) ends exactly at 800 across, and
            // (0, 166, 313, 330), listed last, starts on the left edge.
            case 14:
                gameLevel.add(bezierMake(rectMake(122, 249, 93, 46)));
                gameLevel.add(bezierMake(rectMake(13, 515, 85, 57)));
                gameLevel.add(bezierMake(rectMake(137, 476, 77, 43)));
                gameLevel.add(bezierMake(rectMake(312, 510, 488, 187)));
                gameLevel.add(bezierMake(rectMake(630, 669, 71, 15)));
                gameLevel.add(bezierMake(rectMake(551, 368, 189, 154)));
                gameLevel.add(bezierMake(rectMake(366, 502, 214, 70)));
                gameLevel.add(bezierMake(rectMake(360, 423, 87, 47)));
                gameLevel.add(bezierMake(rectMake(375, 326, 131, 164)));
                gameLevel.add(bezierMake(rectMake(353, 337, 92, 97)));
                gameLevel.add(bezierMake(rectMake(327, 359, 96, 161)));
                gameLevel.add(bezierMake(rectMake(497, 517, 40, 20)));
                gameLevel.add(bezierMake(rectMake(172, 429, 129, 81)));
                gameLevel.add(bezierMake(rectMake(266, 271, 100, 205)));
                gameLevel.add(bezierMake(rectMake(219, 272, 36, 20)));
                gameLevel.add(bezierMake(rectMake(214, 290, 63, 103)));
                gameLevel.add(bezierMake(rectMake(0, 166, 313, 330)));
                break;

            // Level 15: thirty-four rectangles; the third spans 5 to 800 across and 2 to 439 down,
            // covering most of the upper area in which many smaller ones sit.
            case 15:
                gameLevel.add(bezierMake(rectMake(612, 373, 134, 168)));
                gameLevel.add(bezierMake(rectMake(18, 434, 114, 42)));
                gameLevel.add(bezierMake(rectMake(5, 2, 795, 437)));
                gameLevel.add(bezierMake(rectMake(129, 326, 231, 112)));
                gameLevel.add(bezierMake(rectMake(360, 341, 187, 81)));
                gameLevel.add(bezierMake(rectMake(297, 313, 335, 267)));
                gameLevel.add(bezierMake(rectMake(188, 407, 98, 57)));
                gameLevel.add(bezierMake(rectMake(171, 426, 88, 51)));
                gameLevel.add(bezierMake(rectMake(80, 467, 39, 32)));
                gameLevel.add(bezierMake(rectMake(99, 465, 61, 53)));
                gameLevel.add(bezierMake(rectMake(77, 498, 127, 98)));
                gameLevel.add(bezierMake(rectMake(128, 575, 75, 42)));
                gameLevel.add(bezierMake(rectMake(184, 532, 47, 59)));
                gameLevel.add(bezierMake(rectMake(125, 449, 124, 92)));
                gameLevel.add(bezierMake(rectMake(261, 434, 46, 32)));
                gameLevel.add(bezierMake(rectMake(225, 453, 82, 62)));
                gameLevel.add(bezierMake(rectMake(231, 464, 86, 86)));
                gameLevel.add(bezierMake(rectMake(346, 505, 52, 26)));
                gameLevel.add(bezierMake(rectMake(396, 527, 39, 61)));
                gameLevel.add(bezierMake(rectMake(355, 628, 51, 25)));
                gameLevel.add(bezierMake(rectMake(592, 399, 71, 47)));
                gameLevel.add(bezierMake(rectMake(582, 436, 64, 42)));
                gameLevel.add(bezierMake(rectMake(425, 518, 55, 111)));
                gameLevel.add(bezierMake(rectMake(472, 553, 51, 53)));
                gameLevel.add(bezierMake(rectMake(484, 547, 80, 90)));
                gameLevel.add(bezierMake(rectMake(458, 565, 52, 88)));
                gameLevel.add(bezierMake(rectMake(476, 600, 47, 26)));
                gameLevel.add(bezierMake(rectMake(579, 570, 102, 84)));
                gameLevel.add(bezierMake(rectMake(449, 647, 279, 102)));
                gameLevel.add(bezierMake(rectMake(366, 592, 81, 56)));
                gameLevel.add(bezierMake(rectMake(479, 642, 117, 39)));
                gameLevel.add(bezierMake(rectMake(270, 419, 62, 30)));
                gameLevel.add(bezierMake(rectMake(284, 645, 57, 32)));
                gameLevel.add(bezierMake(rectMake(280, 460, 171, 180)));
                break;

            // Level 16: twenty-eight rectangles, from the 317 by 258 block at (2, 336) down to 33
            // by 11 at (211, 154).
            case 16:
                gameLevel.add(bezierMake(rectMake(2, 336, 317, 258)));
                gameLevel.add(bezierMake(rectMake(349, 459, 166, 163)));
                gameLevel.add(bezierMake(rectMake(309, 457, 127, 21)));
                gameLevel.add(bezierMake(rectMake(718, 376, 79, 43)));
                gameLevel.add(bezierMake(rectMake(590, 313, 144, 107)));
                gameLevel.add(bezierMake(rectMake(547, 359, 55, 88)));
                gameLevel.add(bezierMake(rectMake(522, 368, 24, 36)));
                gameLevel.add(bezierMake(rectMake(477, 384, 33, 71)));
                gameLevel.add(bezierMake(rectMake(422, 326, 48, 99)));
                gameLevel.add(bezierMake(rectMake(298, 379, 124, 59)));
                gameLevel.add(bezierMake(rectMake(208, 333, 115, 104)));
                gameLevel.add(bezierMake(rectMake(574, 225, 38, 19)));
                gameLevel.add(bezierMake(rectMake(463, 276, 65, 37)));
                gameLevel.add(bezierMake(rectMake(504, 320, 60, 36)));
                gameLevel.add(bezierMake(rectMake(391, 334, 115, 29)));
                gameLevel.add(bezierMake(rectMake(326, 342, 77, 70)));
                gameLevel.add(bezierMake(rectMake(461, 316, 35, 23)));
                gameLevel.add(bezierMake(rectMake(404, 261, 51, 64)));
                gameLevel.add(bezierMake(rectMake(280, 279, 123, 68)));
                gameLevel.add(bezierMake(rectMake(173, 246, 148, 82)));
                gameLevel.add(bezierMake(rectMake(338, 236, 32, 19)));
                gameLevel.add(bezierMake(rectMake(318, 132, 101, 93)));
                gameLevel.add(bezierMake(rectMake(329, 66, 85, 22)));
                gameLevel.add(bezierMake(rectMake(117, 168, 42, 58)));
                gameLevel.add(bezierMake(rectMake(190, 190, 156, 19)));
                gameLevel.add(bezierMake(rectMake(211, 154, 33, 11)));
                gameLevel.add(bezierMake(rectMake(137, 75, 100, 48)));
                gameLevel.add(bezierMake(rectMake(562, 79, 61, 42)));
                break;

            // No rectangles are added, so bezierMake is not called and the stored scaler is not
            // read for this level number.
            default:
                break;
        }

// Returns the list built in this call; the class keeps no reference to it, and each call allocates
// a new list and new paths.
return gameLevel;
    }
}
