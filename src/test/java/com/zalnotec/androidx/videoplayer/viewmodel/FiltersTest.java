/*
 * Checks that each of four Kotlin filter objects, used here as Function1 predicates, keeps only
 * its exact type from a list of near misses: the capitalised "Live", the plural "movies", an empty
 * string and "24_7".
 */
package com.zalnotec.androidx.videoplayer.viewmodel;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.jvm.functions.Function1;

import org.junit.Test;

public class FiltersTest {

    private static final List<String> TYPES = Arrays.asList("home", "live", "movie", "series", "Live", "movies", "", "24_7");

    private static List<String> kept(Function1<String, Boolean> filter) {
        // Keeps the order of TYPES. Each expected single-element list therefore also proves that
        // exactly one entry passes.
        return TYPES.stream().filter(filter::invoke).collect(Collectors.toList());
    }

    @Test
    public void eachFilterKeepsOnlyItsOwnTypeExactly() {
        assertEquals(Arrays.asList("home"), kept(HomeFilter.INSTANCE));
        assertEquals(Arrays.asList("live"), kept(LiveTvFilter.INSTANCE));
        assertEquals(Arrays.asList("movie"), kept(MoviesFilter.INSTANCE));
        assertEquals(Arrays.asList("series"), kept(ShowsFilter.INSTANCE));
    }
}
