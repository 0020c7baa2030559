/*
 * Loads the sectioned binary resource flyer.bin into static short arrays for other code to read.
 * load reads five sections strictly in sequence, because each reader consumes the stream where the
 * previous one stopped. The first three sections are parsed only to move past them, and the fourth
 * and fifth are kept in flyerMeta and flyerBullets. Every section starts with a big-endian short
 * count, and most then give a second count per group before fixed-width records.
 */
import java.io.DataInputStream;

public final class FlyerData {

    public static short[][] flyerMeta;
    public static short[][][] flyerBullets;

    public static final void load() {
        DataInputStream dis = null;
        // Any read failure is printed and swallowed, including a negative count that makes array
        // allocation throw, so a field not yet assigned keeps its earlier value, which is null
        // before the first successful load.
        try {
            dis = Game.openResource("flyer.bin");
            // The results are discarded, but these calls cannot be dropped or reordered without
            // misaligning the sections read after them.
            readRects(dis);
            readTracks(dis);
            readHitBoxes(dis);
            flyerMeta = readByteRows(dis);
            flyerBullets = readPoints(dis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads groupCount groups, each with its own count of four-short records; a group count of 2
     * followed by counts 3 and 0 yields a three-record group and an empty group.
     */
    private static short[][][] readRects(DataInputStream dis) throws Exception {
        short groupCount = dis.readShort();
        short[][][] groups = new short[groupCount][][];
        for (int g = 0; g < groupCount; ++g) {
            short rectCount = dis.readShort();
            short[][] rects = new short[rectCount][];
            for (int r = 0; r < rectCount; ++r) {
                short[] rect = new short[4];
                rect[0] = dis.readShort();
                rect[1] = dis.readShort();
                rect[2] = dis.readShort();
                rect[3] = dis.readShort();
                rects[r] = rect;
            }
            groups[g] = rects;
        }
        return groups;
    }

    /**
     * Same group layout as readRects, but each record is fourteen shorts.
     */
    private static short[][][] readTracks(DataInputStream dis) throws Exception {
        short groupCount = dis.readShort();
        short[][][] groups = new short[groupCount][][];
        for (int g = 0; g < groupCount; ++g) {
            short trackCount = dis.readShort();
            short[][] tracks = new short[trackCount][];
            for (int t = 0; t < trackCount; ++t) {
                short[] track = new short[14];
                track[0] = dis.readShort();
                track[1] = dis.readShort();
                track[2] = dis.readShort();
                track[3] = dis.readShort();
                track[4] = dis.readShort();
                // A negative element 4 gets 360 added, so -90 is stored as 270; zero or positive
                // values are kept unchanged.
                if (track[4] < 0)
                    track[4] += 360;
                track[5] = dis.readShort();
                track[6] = dis.readShort();
                track[7] = dis.readShort();
                track[8] = dis.readShort();
                track[9] = dis.readShort();
                track[10] = dis.readShort();
                track[11] = dis.readShort();
                track[12] = dis.readShort();
                track[13] = dis.readShort();
                tracks[t] = track;
            }
            groups[g] = tracks;
        }
        return groups;
    }

    /**
     * Same group layout with five-short records.
     */
    private static short[][][] readHitBoxes(DataInputStream dis) throws Exception {
        short groupCount = dis.readShort();
        short[][][] groups = new short[groupCount][][];
        for (int g = 0; g < groupCount; ++g) {
            short boxCount = dis.readShort();
            short[][] boxes = new short[boxCount][];
            for (int b = 0; b < boxCount; ++b) {
                short[] box = new short[5];
                box[0] = dis.readShort();
                box[1] = dis.readShort();
                box[2] = dis.readShort();
                box[3] = dis.readShort();
                box[4] = dis.readShort();
                boxes[b] = box;
            }
            groups[g] = boxes;
        }
        return groups;
    }

    private static short[][] readByteRows(DataInputStream dis) throws Exception {
        short outerCount = dis.readShort();
        short[][] rows = new short[outerCount][];
        for (int i = 0; i < outerCount; ++i) {
            // The stored count is doubled, so a count of 3 reads 6 entries.
            int innerCount = dis.readShort() << 1;
            short[] row = new short[innerCount];
            for (int j = 0; j < innerCount; ++j) {
                // Each entry is one signed byte widened to short, so a file byte 0xFF becomes -1,
                // not 255.
                row[j] = dis.readByte();
                rows[i] = row;
            }
        }
        return rows;
    }

    /**
     * Groups of three-short records; this is the last section load reads.
     */
    private static short[][][] readPoints(DataInputStream dis) throws Exception {
        short groupCount = dis.readShort();
        short[][][] groups = new short[groupCount][][];
        for (int g = 0; g < groupCount; ++g) {
            short pointCount = dis.readShort();
            short[][] points = new short[pointCount][];
            for (int p = 0; p < pointCount; ++p) {
                System.out.println("");
                short[] point = new short[3];
                point[0] = dis.readShort();
                point[1] = dis.readShort();
                point[2] = dis.readShort();
                points[p] = point;
            }
            groups[g] = points;
        }
        return groups;
    }
}
