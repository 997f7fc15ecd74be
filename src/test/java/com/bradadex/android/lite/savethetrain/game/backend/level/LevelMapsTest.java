/*
 * Builds a LevelDao on proxy adapters that only record train-creation calls, then loads each map
 * it lists. For each map it checks the world type and the arrival, and that exactly one human
 * train is created. It checks that every unit sits on a rail, and that every route from each
 * train's start ends at the arrival or loops back without leaving the rails.
 */
package com.bradadex.android.lite.savethetrain.game.backend.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bradadex.android.lite.savethetrain.engine.SimpleDirection;
import com.bradadex.android.lite.savethetrain.game.GameObstacleManagerAdapter;
import com.bradadex.android.lite.savethetrain.game.GameRulesAdapter;
import com.bradadex.android.lite.savethetrain.game.GameRunnableAdapter;
import com.bradadex.android.lite.savethetrain.game.GameViewAdapter;
import com.bradadex.android.lite.savethetrain.game.backend.track.Railroad;
import com.bradadex.android.lite.savethetrain.game.backend.track.SwitchableRailroad;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every map LevelDao knows loads from the app's resources, and no train on it can run off the rails. */
@RunWith(RobolectricTestRunner.class)
public class LevelMapsTest {

    /**
     * Holds one entry per recorded create...Train call: method name, head x and y, number of units
     * and heading, taken from arguments 0, 1, 3 and 4. It is cleared before each map.
     */
    private final List<Object[]> trains = new ArrayList<>();

    /**
     * Returns a dynamic proxy for the interface. Calls named create...Train are recorded, and
     * every call returns false, 0 or 0f for a boolean, int or float result and null otherwise,
     * since a proxy returning null for a primitive result throws NullPointerException.
     */
    @SuppressWarnings("unchecked")
    private <T> T record(Class<T> type) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
            if (m.getName().startsWith("create") && m.getName().endsWith("Train")) {
                trains.add(new Object[] {m.getName(), args[0], args[1], args[3], args[4]});
            }
            Class<?> r = m.getReturnType();
            if (r == boolean.class) {
                return Boolean.FALSE;
            }
            return r == int.class ? (Object) 0 : r == float.class ? (Object) 0f : null;
        });
    }

    private static int dx(SimpleDirection d) {
        return d == SimpleDirection.EAST ? 1 : d == SimpleDirection.WEST ? -1 : 0;
    }

    private static int dy(SimpleDirection d) {
        return d == SimpleDirection.SOUTH ? 1 : d == SimpleDirection.NORTH ? -1 : 0;
    }

    /**
     * A switch opens on all three of its directions, a plain rail on its two ends, and an empty
     * cell on none.
     */
    private static boolean opens(Railroad r, SimpleDirection d) {
        if (r instanceof SwitchableRailroad) {
            LevelDao.TripleDirection td = ((SwitchableRailroad) r).td;
            return d == td.fix || d == td.sw1 || d == td.sw2;
        }
        return r != null && (d == r.d1 || d == r.d2);
    }

    @Test
    public void everyMapLoadsAndItsTrainsNeverRunOffTheRails() throws Exception {
        GameRulesAdapter rules = record(GameRulesAdapter.class);
        LevelDao dao = new LevelDao(RuntimeEnvironment.getApplication(), record(GameRunnableAdapter.class), rules,
                record(GameViewAdapter.class), record(GameObstacleManagerAdapter.class));
        assertEquals(73, dao.levelMap.size());
        for (int id : dao.levelMap.keySet()) {
            trains.clear();
            Level level = dao.loadXml(id, new Level(rules));
            String name = "map " + id;
            assertTrue(name, id == 600 ? level.isWaterWorld() : level.isGrassLandWorld());
            Railroad[][] rails = level.getRailsTab();
            // Maps with negative ids need no arrival.
            assertTrue(name, id < 0 || level.getArrival() != null);
            assertEquals(name + " has one human train", 1,
                    trains.stream().filter(t -> t[0].equals("createHumanTrain")).count());
            for (Object[] t : trains) {
                int x = (Integer) t[1];
                int y = (Integer) t[2];
                SimpleDirection to = (SimpleDirection) t[4];
                for (int i = 0; i < (Integer) t[3]; i++) {
                    // Unit i stands i tiles behind the head, against the heading: a head at (5, 3)
                    // heading EAST with three units needs rails at (5, 3), (4, 3) and (3, 3).
                    assertNotNull(name + " train on rails", rails[y - i * dy(to)][x - i * dx(to)]);
                }
                follow(name, level, x, y, to, new HashSet<>());
            }
        }
    }

    /** Walks every way a train heading {@code to} from (x, y) can take, switches either way. */
    private static void follow(String name, Level level, int x, int y, SimpleDirection to, Set<String> seen) {
        Railroad[][] rails = level.getRailsTab();
        // The key joins position and heading. A repeated key means a state already walked, which
        // ends this walk, and the set is shared with the recursive walks so no state is walked
        // twice.
        while (seen.add(x + "," + y + to)) {
            Railroad here = rails[y][x];
            if (here == level.getArrival()) {
                return;
            }
            int nx = x + dx(to);
            int ny = y + dy(to);
            SimpleDirection from = SimpleDirection.getOpposite(to);
            boolean inside = ny >= 0 && ny < rails.length && nx >= 0 && nx < rails[0].length;
            assertTrue(name + " runs off the rails at " + x + "," + y + " " + to, inside && opens(rails[ny][nx], from));
            Railroad next = rails[ny][nx];
            x = nx;
            y = ny;
            if (next instanceof SwitchableRailroad) {
                LevelDao.TripleDirection td = ((SwitchableRailroad) next).td;
                // Entering by the fixed side, both switch exits are possible: sw2 is walked
                // recursively while this loop goes on along sw1. Entering by either switched side
                // always leads out by the fixed one.
                if (from == td.fix) {
                    follow(name, level, x, y, td.sw2, seen);
                    to = td.sw1;
                } else {
                    to = td.fix;
                }
            } else {
                // A plain rail leaves by the end it was not entered from: entered from WEST with
                // ends WEST and EAST, it goes on EAST.
                to = next.d1 == from ? next.d2 : next.d1;
            }
        }
    }
}
