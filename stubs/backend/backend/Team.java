// Part of the backend stand-in (see Backend): the team endpoints.
package backend;

class Team {

    Team(Backend backend) {
    }
}
