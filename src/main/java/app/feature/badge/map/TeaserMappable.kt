package app.feature.badge.map

/**
 * Marker interface with no members; it imposes no contract itself.
 */
interface TeaserMappable
