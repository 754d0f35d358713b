/*
 * Filters a station list passed in by the caller against a free-text query, keeping no state
 * between calls. execute splits the query on spaces and lowercases each word, and ignoreSearching
 * turns inputs too short to search into an empty list. Otherwise fusionStations runs
 * findStationsByName twice, once on words rewritten by subNameStation's abbreviation table and
 * once on the raw words, then merges the results, drops repeated names and sorts them. A station
 * passes a run when its accent-stripped name contains every word, ignoring case and word order.
 */
package com.quavinia.digitalfactory.ares.domain.station

import io.reactivex.Flowable

import java.text.Normalizer

class SearchStationUseCase() {
    /**
     * Most keys are compared against whole query words; the prime-style apostrophe is the
     * exception and is replaced wherever it appears inside a word.
     */
    companion object {

        const val APOSTROPHE_KEY = "ˊ"
        const val APOSTROPHE_KEY_REPLACEMENT_VALUE = "ˈ"

        //Apostrophe sourde
        const val APT_KEY = "′"
        const val APT_KEY__REPLACEMENT_VALUE = "'"

        //Abréviation
        const val ST_KEY = "st"
        const val ST_KEY__REPLACEMENT_VALUE = "saint"

        const val PT_KEY = "pt"
        const val PT_KEY__REPLACEMENT_VALUE = "pont"

        const val CDG_KEY = "cdg"
        const val CDG_KEY__REPLACEMENT_VALUE = "charles de gaulle"

        const val MT_KEY = "mt"
        const val MT_KEY__REPLACEMENT_VALUE = "mont"

        const val STE_KEY = "ste"
        const val STE_KEY__REPLACEMENT_VALUE = "sainte"

        const val ROISS_KEY = "roiss"
        const val ROISSY_KEY = "roissy"
        val map = mapOf("mt" to "mont", "st" to "saint","ste" to "sainte","pt" to "pont","cdg" to "charles de gaulle","ste" to "sainte","roiss" to "charles de gaulle","roissy" to "charles de gaulle","′" to "'")
        const val EST_KEY = "l'est"
        const val EST_KEY__REPLACEMENT_VALUE = "Paris Est"

        const val GARE_KEY = "gare"
        const val PARIS_KEY_VALUE = "Paris"

        const val DE_KEY = "de"

        const val DAU_KEY = "d'au"
        const val DAU_KEY_VALUE = "Austerlitz"
    }

    /**
     * Splitting on a single space keeps empty tokens, so " st" yields ["", "st"], which
     * ignoreSearching rejects because its first token is empty.
     */
    fun execute(parameter: String, allStations: List<Station>): Flowable<List<Station>> {

        var gareNameSplitted = parameter.split(" ");
        var gareName: ArrayList<String> = ArrayList<String>()
        gareNameSplitted.forEach {
            gareName.add(it.trim().toLowerCase())
        }

        if (ignoreSearching(gareName)) {
            return Flowable.just(ArrayList())
        }
        return fusionStations(gareName, allStations)
    }

    private fun subNameStation(stationName: List<String>): List<String> {
        var newParameter: ArrayList<String> = ArrayList<String>()
        stationName.forEach {

            var newValue = it;
            // This test runs first, so a word containing this character gets only this
            // substitution: "d′au" becomes "d'au" and is not then turned into Austerlitz.
            if (it.contains(APT_KEY, true)) {
                newValue = it.replace(APT_KEY, APT_KEY__REPLACEMENT_VALUE)
            } else if (it.toLowerCase() == ST_KEY) {
                newValue = it.replace(ST_KEY, ST_KEY__REPLACEMENT_VALUE)
            } else if (it.toLowerCase() == PT_KEY) {
                newValue = it.replace(PT_KEY, PT_KEY__REPLACEMENT_VALUE)
            } else if (it.toLowerCase() == CDG_KEY) {
                newValue = it.replace(CDG_KEY, CDG_KEY__REPLACEMENT_VALUE)
            } else if (it.toLowerCase() == MT_KEY) {
                newValue = it.replace(MT_KEY, MT_KEY__REPLACEMENT_VALUE)
            } else if (it.toLowerCase() == STE_KEY) {
                newValue = it.replace(STE_KEY, STE_KEY__REPLACEMENT_VALUE)
            } else if (it.toLowerCase() == APOSTROPHE_KEY) {
                newValue = it.replace(APOSTROPHE_KEY, APOSTROPHE_KEY_REPLACEMENT_VALUE)
            } else if (it.toLowerCase() == ROISS_KEY) {
                newValue = it.replace(ROISS_KEY, CDG_KEY__REPLACEMENT_VALUE)
            }else if (it.toLowerCase() == ROISSY_KEY) {
                newValue = it.replace(ROISSY_KEY, CDG_KEY__REPLACEMENT_VALUE)
            }  else if (it.toLowerCase() == EST_KEY) {
                newValue = it.replace(EST_KEY, EST_KEY__REPLACEMENT_VALUE)
            } else if (it.toLowerCase() == GARE_KEY) {
                newValue = it.replace(GARE_KEY, PARIS_KEY_VALUE)
            } else if (it.toLowerCase() == DE_KEY) {
                // An empty word is contained in every name, so "de" no longer narrows the match.
                newValue = it.replace(DE_KEY, "")
            } else if (it.toLowerCase() == DAU_KEY) {
                newValue = it.replace(DAU_KEY, DAU_KEY_VALUE)
            }

            newParameter.add(newValue)
        }
        return newParameter;
    }

    /**
     * Edge case: User enter character on empty value: do nothing
     *
     */
    private fun ignoreSearching(gareName: List<String>): Boolean {
        // && binds tighter than ||, so this is true for a single one-character word or whenever
        // the first word is empty; split always returns at least one element, so index 0 exists.
        if (gareName.size == 1 && gareName[0].length == 1 || gareName[0].isEmpty()) {
            return true
        }
        // Only the first word is checked
        gareName.forEach {
            // For example, "a-" stops the search while "ab" lets it proceed.
            if (it.length == 2 && it.contains(" ") || it.length == 2 && it.contains("-")) {
                return true
            }
            return false
        }
        return true
    }

    private fun findStationsByName(
        parameter: List<String>,
        stations: List<Station>
    ): List<Station> {
        val listFound: ArrayList<Station> = ArrayList()
        stations.forEach { station ->
            var matchedWords: ArrayList<String> = ArrayList<String>()
            // Each query word that occurs in the name is counted, and duplicate query words are
            // counted once per occurrence, so the size check below still requires every word to be
            // found.
            parameter.forEach { parameterValue ->
                // Find the parameter / mot completely
                if (stripAccents(station.name).contains(
                        stripAccents(parameterValue),
                        ignoreCase = true
                    )
                )
                    matchedWords.add(parameterValue)
                // If the station name contains the number of parameter / motInput, the station is valid (no matter the order)
            }

            // For example, ["saint", "lazare"] keeps "Paris Saint-Lazare" because both words are
            // substrings, while ["st", "lazare"] rejects it because "st" does not occur.
            if (parameter.size == matchedWords.size) {
                listFound.add(station)
            }
        }
        return listFound
    }

    private fun stripAccents(word: String): String {
        val regex = "[\\p{InCombiningDiacriticalMarks}]".toRegex()
        // NFD splits an accented letter into a base letter plus a combining mark, which the regex
        // then deletes, so "Orléans" becomes "Orleans".
        val nfdNormalizedString = Normalizer.normalize(word, Normalizer.Form.NFD)
        return regex.replace(nfdNormalizedString, "")

    }

    private fun fusionStations(
        stationName: List<String>,
        allStations: List<Station>
    ): Flowable<List<Station>> {
        // fromCallable defers the matching until subscription and emits the merged list once.
        return Flowable.fromCallable {

            val newFuzzyResult = findStationsByName(subNameStation(stationName), allStations)
                .toMutableList()

            val result = findStationsByName(stationName, allStations)
                .toMutableList()

            // Matches from the rewritten words come first, so distinctBy keeps those entries;
            // stations that share a name collapse to a single entry.
            newFuzzyResult.addAll(result)
            return@fromCallable newFuzzyResult
                .distinctBy { it.name }
                .sortedBy { it.name.toLowerCase() }
        }


    }


}
