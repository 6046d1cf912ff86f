package io.syvino.scouting.ui.lazyLists
