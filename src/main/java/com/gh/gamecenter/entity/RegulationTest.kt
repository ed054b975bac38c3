/*
 * An empty class with no fields; PersonalEntity refers to it.
 */
package com.gh.gamecenter.entity

class RegulationTest
