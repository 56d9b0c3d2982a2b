// Stand-in for BadgeView's Badge: a number shown over a target view.
package q.rorbin.badgeview;

public interface Badge {

    /** Shows the number; 0 or less hides the badge. */
    Badge setBadgeNumber(int badgeNumber);
}
