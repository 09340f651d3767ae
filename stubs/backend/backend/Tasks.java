// Part of the backend stand-in (see Backend): the tasks endpoints.
package backend;

class Tasks {

    Tasks(Backend backend) {
    }
}
